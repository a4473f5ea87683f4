/*
 * Grants extra vaults to players who hold configured ranks from the ixbenia_ranks mod, checked on
 * every join once register has hooked the join event. apply asks the reflective Bridge for the
 * player's normalized rank keys. For each enabled grant whose rank list overlaps them it calls
 * PlayerVaultsState.grantOnce, and sends the configured message only when the result is GRANTED.
 * Bridge is resolved once, at construction. If the ranks mod is absent or a lookup fails it stays
 * null and apply does nothing.
 */
package com.ixbenia.playervaults;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

final class IxbeNiaRankVaultGrants {
	private final IxbeNiaPlayerVaults mod;
	private final Bridge bridge;

	IxbeNiaRankVaultGrants(IxbeNiaPlayerVaults mod) {
		this.mod = mod;
		this.bridge = Bridge.find();
	}

	void register() {
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> apply(handler.field_14140));
	}

	void apply(class_3222 player) {
		PlayerVaultsConfig config = mod.config();
		// Cheap checks come first, so a disabled feature, missing bridge or empty grant table
		// returns before any reflection runs.
		if (!config.ixbeNiaRankVaultGrantsEnabled || bridge == null || config.rankVaultGrants.isEmpty()) {
			return;
		}

		// Null means the ranks mod reported not ready or the reflective read failed; either way
		// this join tries no grant.
		Object rankManager = bridge.rankManager();
		if (rankManager == null) {
			return;
		}
		Set<String> playerRanks = bridge.playerRankKeys(rankManager, player);
		if (playerRanks.isEmpty()) {
			return;
		}

		PlayerVaultsState state = PlayerVaultsState.get(player.method_5682());
		for (PlayerVaultsConfig.RankVaultGrant grant : config.rankVaultGrants.values()) {
			if (!grant.enabled() || !ownsAnyRank(playerRanks, grant.rankIds())) {
				continue;
			}
			// Whether a grant repeats across joins is up to grantOnce, keyed by grant.source();
			// this loop only reacts to its result.
			PlayerVaultsState.GrantResult result = state.grantOnce(player, grant.source(), grant.grantAmount(), config);
			if (result.type() == PlayerVaultsState.ResultType.GRANTED) {
				Map<String, String> placeholders = state.placeholders(player, config);
				placeholders.put("rank_id", firstRankId(grant));
				placeholders.put("rank_name", bridge.rankName(rankManager, grant, grant.displayName()));
				placeholders.put("amount", Integer.toString(grant.grantAmount()));
				placeholders.put("vault_count", Integer.toString(result.vaultCount()));
				IxbeNiaPlayerVaults.send(player, config.rankVaultGrantMessage, placeholders);
			}
		}
	}

	/**
	 * Each configured id goes through rankKey before lookup, matching how playerRankKeys stored
	 * the player's ranks; if key() gives "vip+", "vip" is looked up.
	 */
	private static boolean ownsAnyRank(Set<String> playerRanks, Iterable<String> requiredRanks) {
		for (String requiredRank : requiredRanks) {
			if (playerRanks.contains(rankKey(requiredRank))) {
				return true;
			}
		}
		return false;
	}

	private static String firstRankId(PlayerVaultsConfig.RankVaultGrant grant) {
		return grant.rankIds().isEmpty() ? grant.id() : grant.rankIds().get(0);
	}

	/**
	 * Applies IxbeNiaPlayerVaults.key, then keeps only ASCII lowercase letters and digits, so a
	 * key of "mvp_plus" becomes "mvpplus"; input with none of those characters yields an empty
	 * key.
	 */
	private static String rankKey(String value) {
		String key = IxbeNiaPlayerVaults.key(value);
		StringBuilder normalized = new StringBuilder(key.length());
		for (int index = 0; index < key.length(); index++) {
			char character = key.charAt(index);
			if ((character >= 'a' && character <= 'z') || (character >= '0' && character <= '9')) {
				normalized.append(character);
			}
		}
		return normalized.toString();
	}

	// Reflective access to the optional ranks mod, so it is not a hard dependency.
	private record Bridge(Method ready, Field rankManagerField, Method playerRecord, Method ranks,
			Field assignedRanks, Field ownedDisplayRanks, Field rankNameField) {
		/**
		 * Returns null when the mod is absent or any class, method or field lookup fails; classes
		 * load without initialization, and getMethod/getField find only public members.
		 */
		private static Bridge find() {
			if (!FabricLoader.getInstance().isModLoaded("ixbenia_ranks")) {
				return null;
			}
			try {
				ClassLoader loader = IxbeNiaRankVaultGrants.class.getClassLoader();
				Class<?> modClass = Class.forName("com.ixbenia.ranks.IxbeNiaRanksMod", false, loader);
				Class<?> rankManagerClass = Class.forName("com.ixbenia.ranks.RankManager", false, loader);
				Class<?> playerRecordClass = Class.forName("com.ixbenia.ranks.PlayerRankRecord", false, loader);
				Class<?> rankDefinitionClass = Class.forName("com.ixbenia.ranks.RankDefinition", false, loader);
				return new Bridge(modClass.getMethod("isReady"), modClass.getField("RANKS"),
						rankManagerClass.getMethod("get", class_3222.class), rankManagerClass.getMethod("ranks"),
						playerRecordClass.getField("assignedRanks"), playerRecordClass.getField("ownedDisplayRanks"),
						rankDefinitionClass.getField("name"));
			} catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException exception) {
				IxbeNiaPlayerVaults.LOGGER.warn("Poke Isles Ranks vault grant integration could not initialize.", exception);
				return null;
			}
		}

		private Object rankManager() {
			try {
				// Only an explicit false from isReady stops here; any other result counts as
				// ready. Both calls are static, hence the null target.
				if (ready.invoke(null) instanceof Boolean loaded && !loaded) {
					return null;
				}
				return rankManagerField.get(null);
			} catch (ReflectiveOperationException | RuntimeException ignored) {
				return null;
			}
		}

		/**
		 * Union of the record's assignedRanks and ownedDisplayRanks through rankKey; a failure is
		 * swallowed and returns whatever was gathered, possibly nothing.
		 */
		private Set<String> playerRankKeys(Object rankManager, class_3222 player) {
			Set<String> ranks = new LinkedHashSet<>();
			try {
				Object record = playerRecord.invoke(rankManager, player);
				addRanks(record, assignedRanks, ranks);
				addRanks(record, ownedDisplayRanks, ranks);
			} catch (ReflectiveOperationException | RuntimeException ignored) {
			}
			return ranks;
		}

		private void addRanks(Object record, Field field, Set<String> result) throws IllegalAccessException {
			Object value = field.get(record);
			if (value instanceof Iterable<?> iterable) {
				for (Object rankId : iterable) {
					if (rankId instanceof String id) {
						result.add(rankKey(id));
					}
				}
			}
		}

		/**
		 * Rebuilds a key()-normalized copy of the rank map per call and returns the first
		 * non-blank name among the grant's rank ids, else the fallback. Lookup uses key() alone,
		 * without rankKey's character filter.
		 */
		private String rankName(Object rankManager, PlayerVaultsConfig.RankVaultGrant grant, String fallback) {
			try {
				Object value = ranks.invoke(rankManager);
				if (!(value instanceof Map<?, ?> rawRanks)) {
					return fallback;
				}
				Map<String, Object> normalized = new LinkedHashMap<>();
				for (Map.Entry<?, ?> entry : rawRanks.entrySet()) {
					if (entry.getKey() instanceof String id) {
						normalized.put(IxbeNiaPlayerVaults.key(id), entry.getValue());
					}
				}
				for (String rankId : grant.rankIds()) {
					Object definition = normalized.get(IxbeNiaPlayerVaults.key(rankId));
					if (definition == null) {
						continue;
					}
					Object name = rankNameField.get(definition);
					if (name instanceof String rankName && !rankName.isBlank()) {
						return rankName;
					}
				}
				return fallback;
			} catch (ReflectiveOperationException | RuntimeException ignored) {
				return fallback;
			}
		}
	}
}
