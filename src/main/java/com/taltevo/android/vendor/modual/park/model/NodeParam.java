package com.taltevo.android.vendor.modual.park.model;

/**
 * The parameters of a flow node.
 */
public class NodeParam {

    private String nodeType;

    public String getNodeType() {
        return nodeType;
    }
}
