package com.drarivia.chartmer.bundles.home;

import com.garrinex.commonlib.base.BaseDto;

/**
 * One entry of a dictionary (system/dictionary/info/list/all): "carry-floor" ids are floors (0 =
 * elevator), "carry" ids are the loading services (-100..-103).
 */
public class DictionaryBean extends BaseDto {
    /**
     * An int, so both floor 0 and the negative carry ids (-100..-103) fit unchanged.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
