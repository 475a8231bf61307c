/*
 * Jackson-mapped request body carrying loan identifiers, flags and nested detail lists; Lombok
 * generates its accessors, equality and toString.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import java.util.ArrayList;
import java.util.List;

/**
 * Null fields are dropped from the JSON, and entty_dtls is absent from the order list, so Jackson
 * writes it after the fifteen listed keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "loanno",
        "snctnno",
        "regType",
        "signFlag",
        "txnID",
        "loanDocFlag",
        "estampFlag",
        "f2f",
        "state",
        "estampdtls",
        "prtcptentty",
        "loandtls",
        "documentdtls",
        "scrtydtls",
        "eSignCordinates"
})
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
public class NonIndvLoan {

    @JsonProperty("loanno")
    String loanno;

    @JsonProperty("snctnno")
    String snctnno;

    @JsonProperty("regType")
    String regType;

    @JsonProperty("signFlag")
    String signFlag;

    @JsonProperty("txnID")
    String txnID;

    // Typed as Object, so a set string, number, boolean or map is written in that JSON form.
    @JsonProperty("loanDocFlag")
    Object loanDocFlag;

    @JsonProperty("estampFlag")
    String estampFlag;

    @JsonProperty("f2f")
    String f2f;

    @JsonProperty("state")
    String state;

    @JsonProperty("estampdtls")
    List<Estampdtl> estampdtls;

    @JsonProperty("prtcptentty")
    List<Prtcptentty> prtcptentty;

    // Declared as ArrayList, so the generated setter accepts no other List type.
    @JsonProperty("loandtls")
    ArrayList<Loandtls> loandtls;

    @JsonProperty("entty_dtls")
    EnttyDtls entty_dtls;

    @JsonProperty("documentdtls")
    List<Documentdtl> documentdtls;

    @JsonProperty("scrtydtls")
    ArrayList<Scrtydtl> scrtydtls;

    // The annotation keeps the JSON key eSignCordinates despite the lowercase Java name.
    @JsonProperty("eSignCordinates")
    List<ESignCordinate> esigncordinates;
}
