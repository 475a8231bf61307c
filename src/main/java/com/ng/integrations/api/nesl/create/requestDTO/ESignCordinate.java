/*
 * Pairs a prtcptenttyId and a documentID with a list of coordinate strings, which Jackson writes
 * in a fixed key order with null values left out. Equality and hashing span all three fields, and
 * the list is compared element by element in order. The setter stores whatever list it is given,
 * so that list's later state is what gets compared and serialized.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Unlike Documentdtl, prtcptenttyId comes first here, then documentID, then coordinates.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "prtcptenttyId",
        "documentID",
        "coordinates"
})
public class ESignCordinate {

    @JsonProperty("prtcptenttyId")
    private String prtcptenttyId;
    @JsonProperty("documentID")
    private String documentID;
    // Starts as null, so the coordinates key is absent until a list is set; an empty list is not
    // null and is written as [].
    @JsonProperty("coordinates")
    private List<String> coordinates = null;

    public String getPrtcptenttyId() {
        return prtcptenttyId;
    }

    public String getDocumentID() {
        return documentID;
    }

    public List<String> getCoordinates() {
        return coordinates;
    }

    @JsonProperty("prtcptenttyId")
    public void setPrtcptenttyId(String prtcptenttyId) {
        this.prtcptenttyId = prtcptenttyId;
    }

    @JsonProperty("documentID")
    public void setDocumentID(String documentID) {
        this.documentID = documentID;
    }

    // Stores the caller's list reference itself, so later changes to that list show up in this
    // object's equality, hash and output.
    @JsonProperty("coordinates")
    public void setCoordinates(List<String> coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ESignCordinate)) return false;
        final ESignCordinate other = (ESignCordinate) o;
        if (!other.canEqual(this)) return false;
        final Object this$prtcptenttyId = this.getPrtcptenttyId();
        final Object other$prtcptenttyId = other.getPrtcptenttyId();
        if (this$prtcptenttyId == null ? other$prtcptenttyId != null : !this$prtcptenttyId.equals(other$prtcptenttyId))
            return false;
        final Object this$documentID = this.getDocumentID();
        final Object other$documentID = other.getDocumentID();
        if (this$documentID == null ? other$documentID != null : !this$documentID.equals(other$documentID))
            return false;
        final Object this$coordinates = this.getCoordinates();
        final Object other$coordinates = other.getCoordinates();
        // List.equals checks size and each element in order, so ["a","b"] and ["b","a"] are
        // unequal.
        if (this$coordinates == null ? other$coordinates != null : !this$coordinates.equals(other$coordinates))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ESignCordinate;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $prtcptenttyId = this.getPrtcptenttyId();
        result = result * PRIME + ($prtcptenttyId == null ? 43 : $prtcptenttyId.hashCode());
        final Object $documentID = this.getDocumentID();
        result = result * PRIME + ($documentID == null ? 43 : $documentID.hashCode());
        final Object $coordinates = this.getCoordinates();
        // List.hashCode is also order-sensitive. A null list adds 43 while an empty list adds 1,
        // so null and empty lists hash differently, just as they compare unequal.
        result = result * PRIME + ($coordinates == null ? 43 : $coordinates.hashCode());
        return result;
    }

    public String toString() {
        // Prints the list through its own toString, for example [a, b]; a null field prints as
        // "null".
        return "ESignCordinate(prtcptenttyId=" + this.getPrtcptenttyId() + ", documentID=" + this.getDocumentID() + ", coordinates=" + this.getCoordinates() + ")";
    }
}
