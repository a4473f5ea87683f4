// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707): the client's chest handler, rows of 9 slots over the player's inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, int rows) {
        super(type, syncId);
        class_1277 inventory = new class_1277(rows * 9);
        for (int slot = 0; slot < rows * 9; slot++) {
            method_7621(new class_1735(inventory, slot, 8 + slot % 9 * 18, 18 + slot / 9 * 18));
        }
        for (int slot = 9; slot < 36; slot++) {
            method_7621(new class_1735(playerInventory, slot, 8 + slot % 9 * 18, 86 + rows * 18 + slot / 9 * 18));
        }
        for (int slot = 0; slot < 9; slot++) {
            method_7621(new class_1735(playerInventory, slot, 8 + slot * 18, 144 + rows * 18));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Always empty here, so shift-clicks move nothing; Minecraft moves the stack between chest
        // and player inventory.
        return class_1799.field_8037;
    }
}
