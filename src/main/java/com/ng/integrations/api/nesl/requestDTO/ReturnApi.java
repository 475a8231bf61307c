/*
 * Jackson-bound result of a signed document: each field reads the JSON key named in its
 * @JsonProperty, and Lombok's @Data supplies the getters, setters, equals and toString that
 * Jackson and callers use.
 */
package com.ng.integrations.api.nesl.requestDTO;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class ReturnApi {
    @JsonProperty("docId")
    private Long docId;

    @JsonProperty("uin")
    private String uin;

    /**
     * The JSON key "reltocntrct" differs from the field name, so the annotation does the mapping.
     */
    @JsonProperty("reltocntrct")
    private String relToContract;

    @JsonProperty("signedDocData")
    private String signedDocData;

    @JsonProperty("signatoryName")
    private String signatoryName;

    @JsonProperty("signedName")
    private String signedName;

    /**
     * Primitive int, unlike the other percentage fields, which are strings, so an absent key
     * leaves it 0.
     */
    @JsonProperty("matchPercentage")
    private int matchPercentage;

    @JsonProperty("signatoryYob")
    private String signatoryYob;

    @JsonProperty("signedYob")
    private String signedYob;

    @JsonProperty("yobPercent")
    private String yobPercent;

    @JsonProperty("signatoryGender")
    private String signatoryGender;

    @JsonProperty("signedGender")
    private String signedGender;

    @JsonProperty("genderPercent")
    private String genderPercent;

    @JsonProperty("signatoryAadhar")
    private String signatoryAadhar;

    @JsonProperty("signedAadhar")
    private String signedAadhar;

    @JsonProperty("aadharPercent")
    private String aadharPercent;

    /**
     * The explicit key keeps the JSON name "eSignAffixed" however Lombok names the accessor.
     */
    @JsonProperty("eSignAffixed")
    private String eSignAffixed;
}
