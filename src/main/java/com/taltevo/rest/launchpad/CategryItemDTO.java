/*
 * A plain Gson-mapped bean whose fields each have a getter and setter, so the object can be built
 * locally as well as parsed. Any field whose key is absent from the JSON stays null, the item list
 * included.
 */
package com.taltevo.rest.launchpad;

import java.util.List;

/**
 * A launchpad category with its items.
 */
public class CategryItemDTO {

    private Long categryId;
    private String categryName;
    private Byte categryAlign;
    private String categryIconUrl;
    /**
     * Null when the JSON has no list; the setter stores the caller's list itself, so later changes
     * to that list show here.
     */
    private List<LaunchPadItemDTO> launchPadItems;

    public Long getCategryId() {
        return categryId;
    }

    public void setCategryId(Long categryId) {
        this.categryId = categryId;
    }

    public String getCategryName() {
        return categryName;
    }

    public void setCategryName(String categryName) {
        this.categryName = categryName;
    }

    public Byte getCategryAlign() {
        return categryAlign;
    }

    public void setCategryAlign(Byte categryAlign) {
        this.categryAlign = categryAlign;
    }

    public String getCategryIconUrl() {
        return categryIconUrl;
    }

    public void setCategryIconUrl(String categryIconUrl) {
        this.categryIconUrl = categryIconUrl;
    }

    public List<LaunchPadItemDTO> getLaunchPadItems() {
        return launchPadItems;
    }

    public void setLaunchPadItems(List<LaunchPadItemDTO> launchPadItems) {
        this.launchPadItems = launchPadItems;
    }
}
