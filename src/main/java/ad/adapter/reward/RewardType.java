package ad.adapter.reward;

/**
 * Where a reward comes from.
 */
public enum RewardType {
    LUCKEXTRA
}
