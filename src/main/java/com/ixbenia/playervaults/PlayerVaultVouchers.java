/*
 * Creates voucher item stacks and redeems them on use. createVoucherStack fills the name, lore and
 * glow from the voucher config with placeholders, and stores the voucher id in custom data under
 * VOUCHER_KEY, which voucherId reads back. Once register has hooked up use-item events, only
 * server players are handled: the id is looked up in the config, granted once through
 * PlayerVaultsState, and the outcome is reported with a configured message. giveVoucher splits
 * large counts into stacks of the item's maximum size.
 */
package com.ixbenia.playervaults;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

final class PlayerVaultVouchers {
    /**
     * The custom data key that marks a stack as a voucher. Its string value is the voucher id.
     */
    private static final String VOUCHER_KEY = "ixbenia_player_vault_voucher";

    private final IxbeNiaPlayerVaults mod;

    PlayerVaultVouchers(IxbeNiaPlayerVaults mod) {
        this.mod = mod;
    }

    void register() {
        UseItemCallback.EVENT.register(this::onUseItem);
    }

    class_1799 createVoucherStack(PlayerVaultsConfig.VoucherType voucher, int count) {
        class_1792 item = VaultItems.item(voucher.item(), class_1802.field_8407);
        // The stack size is at least 1, so a count of 0 gives one item.
        class_1799 stack = new class_1799(item, Math.max(1, count));
        Map<String, String> placeholders = placeholders(voucher, count);

        stack.method_57379(class_9334.field_49631, TextUtil.text(voucher.name(), placeholders));
        stack.method_57379(class_9334.field_49632, new class_9290(TextUtil.lore(voucher.lore(), placeholders)));
        stack.method_57379(class_9334.field_49641, voucher.glow());

        class_2487 customData = new class_2487();
        // voucherId reads this key back. A stack without it is not redeemable.
        customData.method_10582(VOUCHER_KEY, voucher.id());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(customData));
        return stack;
    }

    boolean giveVoucher(class_3222 player, PlayerVaultsConfig.VoucherType voucher, int count) {
        // A null or disabled voucher gives nothing and returns false.
        if (voucher == null || !voucher.enabled()) {
            return false;
        }

        // A count below 1 still gives one voucher.
        int remaining = Math.max(1, count);
        class_1792 item = VaultItems.item(voucher.item(), class_1802.field_8407);
        while (remaining > 0) {
            // Splits the total into stacks of the item's maximum size, with a minimum of 1. For
            // example, 130 vouchers of a 64-stack item become stacks of 64, 64 and 2.
            int batch = Math.min(remaining, Math.max(1, item.method_7882()));
            player.method_31548().method_7398(createVoucherStack(voucher, batch));
            remaining -= batch;
        }
        return true;
    }

    Map<String, String> placeholders(PlayerVaultsConfig.VoucherType voucher, int count) {
        // An insertion-ordered map. onUseItem merges it into its own map, so these keys replace
        // any base keys with the same name.
        Map<String, String> placeholders = new LinkedHashMap<>();
        placeholders.put("voucher_id", voucher.id());
        placeholders.put("voucher_name", TextUtil.stripColor(voucher.name()));
        placeholders.put("voucher_source", voucher.source());
        placeholders.put("grant_amount", Integer.toString(voucher.grantAmount()));
        placeholders.put("count", Integer.toString(count));
        return placeholders;
    }

    private class_1271<class_1799> onUseItem(class_1657 entity, class_1937 world, class_1268 hand) {
        class_1799 stack = entity.method_5998(hand);
        // Client-side calls and players who are not server players get method_22430 with the stack
        // untouched.
        if (world.field_9236 || !(entity instanceof class_3222 player)) {
            return class_1271.method_22430(stack);
        }

        String voucherId = voucherId(stack);
        // Stacks without a voucher id, including those with a blank stored id, are not treated as
        // vouchers.
        if (voucherId.isBlank()) {
            return class_1271.method_22430(stack);
        }

        PlayerVaultsConfig config = this.mod.config();
        PlayerVaultsConfig.VoucherType voucher = config.voucher(voucherId);
        Map<String, String> placeholders = IxbeNiaPlayerVaults.basePlaceholders(player);
        placeholders.put("voucher_id", voucherId);
        // An unknown id keeps the stack and reports the id back to the player.
        if (voucher == null) {
            IxbeNiaPlayerVaults.send(player, config.voucherUnknownMessage, placeholders);
            return class_1271.method_22431(stack);
        }

        // Uses a count of 1 because each use redeems one voucher.
        placeholders.putAll(placeholders(voucher, 1));
        if (!voucher.enabled()) {
            IxbeNiaPlayerVaults.send(player, config.voucherDisabledMessage, placeholders);
            return class_1271.method_22431(stack);
        }

        PlayerVaultsState state = PlayerVaultsState.get(player.method_5682());
        // Passes the voucher's source and grant amount. The result type picks the message sent
        // below.
        PlayerVaultsState.GrantResult result = state.grantOnce(player, voucher.source(), voucher.grantAmount(), config);
        placeholders.put("vault_count", Integer.toString(result.vaultCount()));
        placeholders.put("max_vaults", Integer.toString(config.maxVaults));

        // When the voucher is already claimed or the maximum is reached, the voucher is kept and
        // the matching message is sent.
        if (result.type() == PlayerVaultsState.ResultType.ALREADY_CLAIMED) {
            IxbeNiaPlayerVaults.send(player, config.alreadyClaimedMessage, placeholders);
            return class_1271.method_22431(stack);
        }
        if (result.type() == PlayerVaultsState.ResultType.MAXED) {
            IxbeNiaPlayerVaults.send(player, config.maxVaultsMessage, placeholders);
            return class_1271.method_22431(stack);
        }

        // One voucher is consumed unless the player's method_31549().field_7477 flag is set.
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        IxbeNiaPlayerVaults.send(player, config.voucherRedeemedMessage, placeholders);
        return class_1271.method_22427(stack);
    }

    private static String voucherId(class_1799 stack) {
        class_9279 component = stack.method_57824(class_9334.field_49628);
        // Missing or empty custom data yields "", which onUseItem treats as no voucher.
        if (component == null || component.method_57458()) {
            return "";
        }
        class_2487 customData = component.method_57461();
        return customData.method_10545(VOUCHER_KEY) ? customData.method_10558(VOUCHER_KEY) : "";
    }
}
