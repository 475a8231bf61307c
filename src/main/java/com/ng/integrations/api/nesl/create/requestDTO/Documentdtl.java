/*
 * Carries one document entry as three strings: docData, documentID and prtcptenttyId. Jackson
 * writes them in a fixed key order and skips any null value. equals, hashCode and toString all go
 * through the getters and cover the same three fields, so two entries are equal exactly when every
 * field matches or both sides are null.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Key order is fixed to docData, documentID, prtcptenttyId whatever the field order; NON_NULL
 * omits null keys, but an empty string is still written as "".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "docData",
        "documentID",
        "prtcptenttyId"
})
public class Documentdtl {

    // Kept as an opaque String: neither the field nor its setter checks encoding, format or
    // length.
    @JsonProperty("docData")
    private String docData;
    @JsonProperty("documentID")
    private String documentID;
    @JsonProperty("prtcptenttyId")
    private String prtcptenttyId;

    public String getDocData() {
        return docData;
    }

    public String getDocumentID() {
        return documentID;
    }

    public String getPrtcptenttyId() {
        return prtcptenttyId;
    }

    @JsonProperty("docData")
    public void setDocData(String docData) {
        this.docData = docData;
    }

    @JsonProperty("documentID")
    public void setDocumentID(String documentID) {
        this.documentID = documentID;
    }

    @JsonProperty("prtcptenttyId")
    public void setPrtcptenttyId(String prtcptenttyId) {
        this.prtcptenttyId = prtcptenttyId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Documentdtl)) return false;
        final Documentdtl other = (Documentdtl) o;
        if (!other.canEqual(this)) return false;
        final Object this$docData = this.getDocData();
        final Object other$docData = other.getDocData();
        // Values are compared with case-sensitive String.equals, and a null matches only another
        // null.
        if (this$docData == null ? other$docData != null : !this$docData.equals(other$docData)) return false;
        final Object this$documentID = this.getDocumentID();
        final Object other$documentID = other.getDocumentID();
        if (this$documentID == null ? other$documentID != null : !this$documentID.equals(other$documentID))
            return false;
        final Object this$prtcptenttyId = this.getPrtcptenttyId();
        final Object other$prtcptenttyId = other.getPrtcptenttyId();
        if (this$prtcptenttyId == null ? other$prtcptenttyId != null : !this$prtcptenttyId.equals(other$prtcptenttyId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof Documentdtl;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 plus its hash, or 43 for null. With all three null
        // this gives 102, then 102*59+43 = 6061, then 6061*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $docData = this.getDocData();
        result = result * PRIME + ($docData == null ? 43 : $docData.hashCode());
        final Object $documentID = this.getDocumentID();
        result = result * PRIME + ($documentID == null ? 43 : $documentID.hashCode());
        final Object $prtcptenttyId = this.getPrtcptenttyId();
        result = result * PRIME + ($prtcptenttyId == null ? 43 : $prtcptenttyId.hashCode());
        return result;
    }

    public String toString() {
        // Includes the whole docData string, so the output grows with the document data; nulls
        // print as "null".
        return "Documentdtl(docData=" + this.getDocData() + ", documentID=" + this.getDocumentID() + ", prtcptenttyId=" + this.getPrtcptenttyId() + ")";
    }
}
