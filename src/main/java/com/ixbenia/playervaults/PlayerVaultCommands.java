/*
 * Registers the player-vault chat commands and carries them out against the shared mod instance.
 * One command tree is registered under four aliases. The bare alias opens the selector menu, a
 * number opens that vault, and an admin branch covers reloading, granting, setting counts,
 * one-time grants and giving vouchers. Each admin handler reads the current config once and loads
 * the server's vault state. It then loops over the selected players, sends each one a config
 * message chosen by the result, and reports a summary to the command source. The number of players
 * counted by the summary is returned.
 */
package com.ixbenia.playervaults;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_3222;

final class PlayerVaultCommands {
    /**
     * Fixed text placed before every summary and error sent to the command source. Player-facing
     * messages come from config templates instead.
     */
    private static final String PREFIX = "[Coral Reach] ";

    /**
     * Owning mod, used for config, permissions, vouchers and reloading. Handlers call mod.config()
     * on each run, so a reload takes effect on the next command.
     */
    private final IxbeNiaPlayerVaults mod;

    PlayerVaultCommands(IxbeNiaPlayerVaults mod) {
        this.mod = mod;
    }

    /**
     * Registration is deferred to the callback, so the tree is built whenever the event fires with
     * a dispatcher. Each of the four aliases gets an identical, independent tree.
     */
    void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerAlias(dispatcher, "v");
            registerAlias(dispatcher, "vault");
            registerAlias(dispatcher, "pv");
            registerAlias(dispatcher, "playervault");
        });
    }

    /**
     * Builds one alias's tree. The vault number and grant amounts are bounded
     * 1..ABSOLUTE_MAX_VAULTS, and "set" also allows 0 to clear a count. Voucher counts are bounded
     * 1..64. The whole "admin" subtree is gated by the permissions check, evaluated against the
     * config current at check time. For grant-once and voucher give, the trailing number is
     * optional and defaults to 1. Suggestions are only hints: any single word is accepted as a
     * source or voucher id and is checked later, if at all.
     */
    private void registerAlias(CommandDispatcher<class_2168> dispatcher, String alias) {
        dispatcher.register(class_2170.method_9247(alias)
                .executes(context -> openMenu(context.getSource()))
                .then(class_2170.method_9244("vault", IntegerArgumentType.integer(1, PlayerVaultsConfig.ABSOLUTE_MAX_VAULTS))
                        .executes(context -> openVault(context.getSource(), IntegerArgumentType.getInteger(context, "vault"))))
                .then(class_2170.method_9247("admin")
                        .requires(source -> mod.permissions().isAdmin(source, mod.config()))
                        .then(class_2170.method_9247("reload")
                                .executes(context -> reload(context.getSource())))
                        .then(class_2170.method_9247("grant")
                                .then(class_2170.method_9244("players", class_2186.method_9308())
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, PlayerVaultsConfig.ABSOLUTE_MAX_VAULTS))
                                                .executes(context -> grant(context, IntegerArgumentType.getInteger(context, "amount"))))))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("players", class_2186.method_9308())
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0, PlayerVaultsConfig.ABSOLUTE_MAX_VAULTS))
                                                .executes(context -> set(context, IntegerArgumentType.getInteger(context, "amount"))))))
                        .then(class_2170.method_9247("grant-once")
                                .then(class_2170.method_9244("players", class_2186.method_9308())
                                        .then(class_2170.method_9244("source", StringArgumentType.word())
                                                .suggests((context, builder) -> class_2172.method_9265(oneTimeSources(), builder))
                                                .executes(context -> grantOnce(context, 1))
                                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, PlayerVaultsConfig.ABSOLUTE_MAX_VAULTS))
                                                        .executes(context -> grantOnce(context, IntegerArgumentType.getInteger(context, "amount")))))))
                        .then(class_2170.method_9247("voucher")
                                .then(class_2170.method_9247("give")
                                        .then(class_2170.method_9244("players", class_2186.method_9308())
                                                .then(class_2170.method_9244("voucherId", StringArgumentType.word())
                                                        .suggests((context, builder) -> class_2172.method_9265(mod.config().vouchers.keySet(), builder))
                                                        .executes(context -> voucherGive(context, 1))
                                                        .then(class_2170.method_9244("count", IntegerArgumentType.integer(1, 64))
                                                                .executes(context -> voucherGive(context, IntegerArgumentType.getInteger(context, "count")))))))))
        );
    }

    /**
     * Needs a player as the source, and any CommandSyntaxException from method_9207 propagates to
     * the dispatcher. Vault-count checks happen inside PlayerVaultMenus, not here.
     */
    private int openMenu(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        PlayerVaultMenus.openMenu(mod, player);
        return 1;
    }

    private int openVault(class_2168 source, int number) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        PlayerVaultMenus.openVault(mod, player, number);
        return 1;
    }

    /**
     * Reloads first, then confirms, so the message is only sent if reloadConfig returns normally.
     */
    private int reload(class_2168 source) {
        mod.reloadConfig();
        IxbeNiaPlayerVaults.feedback(source, PREFIX + "Player vaults config reloaded.");
        return 1;
    }

    /**
     * Adds amount vaults per target and returns how many targets actually received them. Any
     * result other than GRANTED gets the max-vaults message and is not counted. For example, three
     * targets with one at the cap return 2. The amount and vault_count entries are put after
     * state.placeholders, so they replace any same-named keys.
     */
    private int grant(CommandContext<class_2168> context, int amount) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(context, "players");
        PlayerVaultsConfig config = mod.config();
        PlayerVaultsState state = PlayerVaultsState.get(context.getSource().method_9211());
        int successes = 0;
        for (class_3222 target : targets) {
            PlayerVaultsState.GrantResult result = state.grantVaults(target, amount, config);
            Map<String, String> placeholders = state.placeholders(target, config);
            placeholders.put("amount", Integer.toString(amount));
            placeholders.put("vault_count", Integer.toString(result.vaultCount()));
            if (result.type() == PlayerVaultsState.ResultType.GRANTED) {
                successes++;
                IxbeNiaPlayerVaults.send(target, config.grantMessage, placeholders);
            } else {
                IxbeNiaPlayerVaults.send(target, config.maxVaultsMessage, placeholders);
            }
        }
        IxbeNiaPlayerVaults.feedback(context.getSource(), PREFIX + "Granted vaults to " + successes + " player(s).");
        return successes;
    }

    /**
     * Unlike grant, every target receives the grant message whatever setVaults reports. The return
     * value is the number of selected players, not a count of changes.
     */
    private int set(CommandContext<class_2168> context, int amount) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(context, "players");
        PlayerVaultsConfig config = mod.config();
        PlayerVaultsState state = PlayerVaultsState.get(context.getSource().method_9211());
        for (class_3222 target : targets) {
            PlayerVaultsState.GrantResult result = state.setVaults(target, amount, config);
            Map<String, String> placeholders = state.placeholders(target, config);
            placeholders.put("amount", Integer.toString(amount));
            placeholders.put("vault_count", Integer.toString(result.vaultCount()));
            IxbeNiaPlayerVaults.send(target, config.grantMessage, placeholders);
        }
        IxbeNiaPlayerVaults.feedback(context.getSource(), PREFIX + "Set vault counts for " + targets.size() + " player(s).");
        return targets.size();
    }

    /**
     * Distinguishes three outcomes per target. GRANTED counts as a success. ALREADY_CLAIMED gets
     * the already-claimed message, and any other result gets the max-vaults message. The source
     * string is passed as typed; whether it is a known source is up to state.grantOnce. For
     * example, rerunning the same source for the same two players would normally report 0 on the
     * second run.
     */
    private int grantOnce(CommandContext<class_2168> context, int amount) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(context, "players");
        String source = StringArgumentType.getString(context, "source");
        PlayerVaultsConfig config = mod.config();
        PlayerVaultsState state = PlayerVaultsState.get(context.getSource().method_9211());
        int successes = 0;
        for (class_3222 target : targets) {
            PlayerVaultsState.GrantResult result = state.grantOnce(target, source, amount, config);
            Map<String, String> placeholders = state.placeholders(target, config);
            placeholders.put("source", source);
            placeholders.put("amount", Integer.toString(amount));
            placeholders.put("vault_count", Integer.toString(result.vaultCount()));
            if (result.type() == PlayerVaultsState.ResultType.GRANTED) {
                successes++;
                IxbeNiaPlayerVaults.send(target, config.grantMessage, placeholders);
            } else if (result.type() == PlayerVaultsState.ResultType.ALREADY_CLAIMED) {
                IxbeNiaPlayerVaults.send(target, config.alreadyClaimedMessage, placeholders);
            } else {
                IxbeNiaPlayerVaults.send(target, config.maxVaultsMessage, placeholders);
            }
        }
        IxbeNiaPlayerVaults.feedback(context.getSource(), PREFIX + "One-time vault source '" + source + "' granted to " + successes + " player(s).");
        return successes;
    }

    /**
     * Validates the voucher once before touching any target. An unknown or disabled id returns 0
     * and sends an error, so nobody receives anything. A target counts only when giveVoucher
     * returns true, and only those targets get the received message, built from base placeholders
     * plus the voucher's own.
     */
    private int voucherGive(CommandContext<class_2168> context, int count) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(context, "players");
        String voucherId = StringArgumentType.getString(context, "voucherId");
        PlayerVaultsConfig.VoucherType voucher = mod.config().voucher(voucherId);
        if (voucher == null) {
            IxbeNiaPlayerVaults.error(context.getSource(), PREFIX + "Unknown vault voucher: " + voucherId);
            return 0;
        }
        if (!voucher.enabled()) {
            IxbeNiaPlayerVaults.error(context.getSource(), PREFIX + "That vault voucher is disabled: " + voucherId);
            return 0;
        }
        int successes = 0;
        for (class_3222 target : targets) {
            if (mod.vouchers().giveVoucher(target, voucher, count)) {
                successes++;
                Map<String, String> placeholders = IxbeNiaPlayerVaults.basePlaceholders(target);
                placeholders.putAll(mod.vouchers().placeholders(voucher, count));
                target.method_7353(TextUtil.text("{prefix}&aYou received &e{count}x {voucher_name}&a.", IxbeNiaPlayerVaults.withPrefix(placeholders)), false);
            }
        }
        IxbeNiaPlayerVaults.feedback(context.getSource(), PREFIX + "Gave vault vouchers to " + successes + " player(s).");
        return successes;
    }

    /**
     * Rebuilt on every suggestion request, so it follows reloads. The purchase source comes first,
     * then each configured voucher's source in map order. Shared sources are not removed, so a
     * source can appear more than once.
     */
    private Iterable<String> oneTimeSources() {
        List<String> sources = new ArrayList<>();
        sources.add(PlayerVaultsConfig.VALOR_PURCHASE_SOURCE);
        mod.config().vouchers.values().forEach(voucher -> sources.add(voucher.source()));
        return sources;
    }
}
