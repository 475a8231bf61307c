/*
 * Holds one entry of the "estampdtls" list carried by Loan, as fourteen String properties that
 * Jackson maps to and from JSON. Every value stays a String, so amounts such as considerationPrice
 * and stampDutyAmount pass through unparsed, and any numeric format is left to whoever fills or
 * reads them. Lombok's @Data adds equals, hashCode and toString over all fields, and the
 * hand-written accessors below replace the ones it would otherwise generate.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import lombok.Data;

/**
 * NON_NULL drops every unset field from the written JSON, so an empty instance serializes as {}
 * rather than fourteen nulls. The order lists only eight names, so the pin and OVD properties are
 * written after them in Jackson's default order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "firstparty",
        "considerationPrice",
        "stampDutyAmount",
        "stampdutyPaidby",
        "secondparty",
        "documentID",
        "articleCode",
        "descriptionofDocument"
})

@Data
public class Estampdtl {

    // Each field annotation fixes the JSON key. The getters below carry no annotation and get
    // these names through the matching field.
    @JsonProperty("firstparty")
    private String firstparty;
    @JsonProperty("considerationPrice")
    private String considerationPrice;
    @JsonProperty("stampDutyAmount")
    private String stampDutyAmount;
    @JsonProperty("stampdutyPaidby")
    private String stampdutyPaidby;
    @JsonProperty("secondparty")
    private String secondparty;
    @JsonProperty("documentID")
    private String documentID;
    @JsonProperty("articleCode")
    private String articleCode;
    @JsonProperty("firstPartyPin")
    private String firstPartyPin;
    @JsonProperty("secondPartyPin")
    private String secondPartyPin;
    @JsonProperty("descriptionofDocument")
    private String descriptionofDocument;
    // The Java names use "Ovd" while the JSON keys use "OVD". This field annotation is what makes
    // getFirstPartyOvdType serialize as "firstPartyOVDType" rather than "firstPartyOvdType", so
    // renaming the field without keeping the annotation would change the key on the wire.
    @JsonProperty("firstPartyOVDType")
    private String firstPartyOvdType;
    @JsonProperty("firstPartyOVDValue")
    private String firstPartyOvdValue;
    @JsonProperty("secondPartyOVDType")
    private String secondPartyOvdType;
    @JsonProperty("secondPartyOVDValue")
    private String secondPartyOvdValue;

    // Jackson reads these getters when serializing. A null returned here means the key is left out
    // because of NON_NULL.
    public String getFirstparty() { return firstparty; }
    public String getConsiderationPrice() { return considerationPrice; }
    public String getStampDutyAmount() { return stampDutyAmount; }
    public String getStampdutyPaidby() { return stampdutyPaidby; }
    public String getSecondparty() { return secondparty; }
    public String getDocumentID() { return documentID; }
    public String getArticleCode() { return articleCode; }

    public String getFirstPartyPin() { return firstPartyPin; }
    public String getSecondPartyPin() { return secondPartyPin; }
    public String getDescriptionofDocument() { return descriptionofDocument; }

    public String getFirstPartyOvdType() { return firstPartyOvdType;  }

    public String getFirstPartyOvdValue() {  return firstPartyOvdValue; }

    public String getSecondPartyOvdType() { return secondPartyOvdType;  }

    public String getSecondPartyOvdValue() { return secondPartyOvdValue; }

    // Each setter repeats its JSON key so deserialization binds to that exact name. It stores the
    // value as given, with no trimming or checks, so an empty string is kept and written out,
    // while null is dropped.
    @JsonProperty("firstparty")
    public void setFirstparty(final String firstparty) {
        this.firstparty = firstparty;
    }

    @JsonProperty("considerationPrice")
    public void setConsiderationPrice(final String considerationPrice) {
        this.considerationPrice = considerationPrice;
    }

    @JsonProperty("stampDutyAmount")
    public void setStampDutyAmount(final String stampDutyAmount) {
        this.stampDutyAmount = stampDutyAmount;
    }

    @JsonProperty("stampdutyPaidby")
    public void setStampdutyPaidby(final String stampdutyPaidby) {
        this.stampdutyPaidby = stampdutyPaidby;
    }

    @JsonProperty("secondparty")
    public void setSecondparty(final String secondparty) {
        this.secondparty = secondparty;
    }

    @JsonProperty("documentID")
    public void setDocumentID(final String documentID) {
        this.documentID = documentID;
    }

    @JsonProperty("articleCode")
    public void setArticleCode(final String articleCode) {
        this.articleCode = articleCode;
    }

    @JsonProperty("firstPartyPin")
    public void setFirstPartyPin(final String firstPartyPin) { this.firstPartyPin = firstPartyPin;}

    @JsonProperty("secondPartyPin")
    public void setSecondPartyPin(final String secondPartyPin) { this.secondPartyPin = secondPartyPin;}

    @JsonProperty("descriptionofDocument")
    public void setDescriptionofDocument(final String descriptionofDocument) { this.descriptionofDocument = descriptionofDocument; }

    @JsonProperty("firstPartyOVDType")
    public void setFirstPartyOvdType(final String firstPartyOvdType) { this.firstPartyOvdType = firstPartyOvdType; }

    @JsonProperty("firstPartyOVDValue")
    public void setFirstPartyOvdValue(final String firstPartyOvdValue) { this.firstPartyOvdValue = firstPartyOvdValue; }

    @JsonProperty("secondPartyOVDType")
    public void setSecondPartyOvdType(final String secondPartyOvdType) { this.secondPartyOvdType = secondPartyOvdType; }

    @JsonProperty("secondPartyOVDValue")
    public void setSecondPartyOvdValue(final String secondPartyOvdValue) { this.secondPartyOvdValue = secondPartyOvdValue; }
}
