// Stand-in for Minecraft's PlayerEntity (class_1657): profile, inventory, abilities and the open screen handler.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1297 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    /** currentScreenHandler: null while no screen is open. */
    public class_1703 field_7512;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(profile.getId(), world);
        this.profile = profile;
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return abilities;
    }

    /** getStackInHand: the selected hotbar slot for the main hand. */
    public class_1799 method_5998(class_1268 hand) {
        // The off hand always gives an empty stack here, unlike Minecraft, which returns the
        // offhand slot.
        return hand == class_1268.field_5808 ? inventory.method_5438(inventory.field_7545) : class_1799.field_8037;
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return profile;
    }

    /** sendMessage */
    public abstract void method_7353(class_2561 message, boolean overlay);

    /** What happens to a stack that fits nowhere in the inventory. */
    public abstract void dropItem(class_1799 stack);
}
