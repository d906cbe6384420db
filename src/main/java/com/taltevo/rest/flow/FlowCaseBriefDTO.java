/*
 * Gson fills every field from the server JSON and the class offers getters only, so the values are
 * read-only on the client. Each field is a boxed type and stays null when its key is absent.
 * FlowCaseDetailDTOV2 extends it, so code taking either type can read these fields.
 */
package com.taltevo.rest.flow;

/**
 * A flow case as listed: what it refers to, whose it is and its current node's parameters.
 */
public class FlowCaseBriefDTO {

    private Long moduleId;
    private Long referId;
    private Integer namespaceId;
    private Long ownerId;
    private String ownerType;
    private String title;
    private String content;
    private String customObject;
    private String currNodeParams;

    public Long getModuleId() {
        return moduleId;
    }

    public Long getReferId() {
        return referId;
    }

    public Integer getNamespaceId() {
        return namespaceId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomObject() {
        return customObject;
    }

    public String getCurrNodeParams() {
        return currNodeParams;
    }
}
