// Stand-in for Fabric API's ExtendedScreenHandlerType: a screen handler type whose client handler is built from opening data sent as bytes through its codec.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<H extends class_1703, D> extends class_3917<H> {
    private final ExtendedFactory<H, D> factory;
    private final class_9139<? super class_9129, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<H, D> factory, class_9139<? super class_9129, D> codec) {
        super((syncId, inventory) -> {
            throw new UnsupportedOperationException("Use create(syncId, inventory, data)");
        });
        this.factory = factory;
        this.codec = codec;
    }

    @SuppressWarnings("unchecked")
    public byte[] encode(Object data) {
        class_9129 buf = new class_9129();
        codec.encode(buf, (D) data);
        return buf.toByteArray();
    }

    /**
     * Takes the encoded bytes and decodes them here; Fabric API's create takes the already decoded
     * data.
     */
    public H create(int syncId, class_1661 inventory, byte[] data) {
        return factory.create(syncId, inventory, codec.decode(new class_9129(data)));
    }

    public interface ExtendedFactory<H extends class_1703, D> {
        H create(int syncId, class_1661 inventory, D data);
    }
}
