package com.drarivia.chartmer.bundles.wallet;

/**
 * 钱包
 */

public interface WallletService {
}
