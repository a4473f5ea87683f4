// Stand-in for Minecraft's SlotActionType (class_1713).
package net.minecraft;

public enum class_1713 {
    PICKUP, QUICK_MOVE
}
