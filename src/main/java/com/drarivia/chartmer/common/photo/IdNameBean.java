/*
 * Holds an id and a display name; as a list option, the id decides the action and the name is what
 * the row shows.
 */
package com.drarivia.chartmer.common.photo;

public class IdNameBean {

    private String name;
    private String id;

    public IdNameBean() {
    }

    public IdNameBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Null is returned as an empty string, so callers comparing ids never get null.
     */
    public String getId() {
        if (id == null || id.equals(""))
            return "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        if (name == null || name.equals(""))
            return "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
