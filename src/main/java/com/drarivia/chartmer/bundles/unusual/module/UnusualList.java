/*
 * Wraps a list of Unusual records in one data_list field, stored by reference.
 */
package com.drarivia.chartmer.bundles.unusual.module;

import java.util.List;

public class UnusualList {

    private List<Unusual> data_list;

    public List<Unusual> getData_list() {
        return data_list;
    }

    public void setData_list(List<Unusual> data_list) {
        this.data_list = data_list;
    }

}
