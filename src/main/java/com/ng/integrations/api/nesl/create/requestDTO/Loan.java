/*
 * Models one loan entry of a create request as a Jackson-bound JSON object. It combines scalar
 * string flags and identifiers with nested lists of Estampdtl, Prtcptentty, Documentdtl, Scrtydtl
 * and ESignCordinate, plus a single Loandtls object. Callers build it through the setters, and
 * Jackson writes it in the order given by @JsonPropertyOrder, skipping null members. Lombok's
 * @Data supplies equals, hashCode, toString and any accessor not written out below.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * NON_NULL omits null members, including null lists, but an empty list is still written as [].
 * eSignCordinates comes last in the order and matches the key on the esignCordinates field.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "loanno", "snctnno", "regType", "signFlag", "txnID", "loanDocFlag", "estampFlag", "f2f",
    "state", "estampdtls", "prtcptentty", "loandtls", "documentdtls", "scrtydtls" ,"eSignCordinates"})

@Data
public class Loan {

  @JsonProperty("loanno")
  private String loanno;
  @JsonProperty("snctnno")
  private String snctnno;
  @JsonProperty("regType")
  private String regType;
  @JsonProperty("signFlag")
  private String signFlag;
  @JsonProperty("txnID")
  private String txnID;
  // Typed as Object, so any JSON value is accepted. Jackson fills it with a String, number,
  // Boolean, Map or List depending on the incoming token, and writes back whatever object was set.
  @JsonProperty("loanDocFlag")
  private Object loanDocFlag;
  @JsonProperty("estampFlag")
  private String estampFlag;
  @JsonProperty("f2f")
  private String f2f;
  @JsonProperty("state")
  private String state;
  @JsonProperty("estampdtls")
  private List<Estampdtl> estampdtls;
  @JsonProperty("prtcptentty")
  private List<Prtcptentty> prtcptentty;
  @JsonProperty("loandtls")
  private Loandtls loandtls;
  @JsonProperty("documentdtls")
  private List<Documentdtl> documentdtls;
  // Declared as ArrayList rather than List, so the setter accepts only an ArrayList and Jackson
  // builds that concrete type when reading.
  @JsonProperty("scrtydtls")
  private ArrayList<Scrtydtl> scrtydtls;
  // The key "eSignCordinates" differs from the bean name Lombok derives for getEsignCordinates.
  // This field annotation is what keeps the key in that form on both serialization and
  // deserialization.
  @JsonProperty("eSignCordinates")
  private List<ESignCordinate> esignCordinates;



  // Each getter and setter repeats its field's key, so the same name applies on the read path and
  // the write path.
  @JsonProperty("loanno")
  public String getLoanno() {
    return loanno;
  }

  @JsonProperty("snctnno")
  public String getSnctnno() {
    return snctnno;
  }

  @JsonProperty("regType")
  public String getRegType() {
    return regType;
  }

  @JsonProperty("signFlag")
  public String getSignFlag() {
    return signFlag;
  }

  @JsonProperty("txnID")
  public String getTxnID() {
    return txnID;
  }

  @JsonProperty("loanDocFlag")
  public Object getLoanDocFlag() {
    return loanDocFlag;
  }

  @JsonProperty("estampFlag")
  public String getEstampFlag() {
    return estampFlag;
  }

  @JsonProperty("f2f")
  public String getF2f() {
    return f2f;
  }

  @JsonProperty("state")
  public String getState() {
    return state;
  }

  // List getters return the stored list itself, so changes made through the returned reference
  // alter what gets serialized.
  @JsonProperty("estampdtls")
  public List<Estampdtl> getEstampdtls() {
    return estampdtls;
  }

  @JsonProperty("prtcptentty")
  public List<Prtcptentty> getPrtcptentty() {
    return prtcptentty;
  }

  @JsonProperty("loandtls")
  public Loandtls getLoandtls() {
    return loandtls;
  }

  @JsonProperty("documentdtls")
  public List<Documentdtl> getDocumentdtls() {
    return documentdtls;
  }

  @JsonProperty("scrtydtls")
  public ArrayList<Scrtydtl> getScrtydtls() {
    return scrtydtls;
  }

  @JsonProperty("loanno")
  public void setLoanno(final String loanno) {
    this.loanno = loanno;
  }

  @JsonProperty("snctnno")
  public void setSnctnno(final String snctnno) {
    this.snctnno = snctnno;
  }

  @JsonProperty("regType")
  public void setRegType(final String regType) {
    this.regType = regType;
  }

  @JsonProperty("signFlag")
  public void setSignFlag(final String signFlag) {
    this.signFlag = signFlag;
  }

  @JsonProperty("txnID")
  public void setTxnID(final String txnID) {
    this.txnID = txnID;
  }

  @JsonProperty("loanDocFlag")
  public void setLoanDocFlag(final Object loanDocFlag) {
    this.loanDocFlag = loanDocFlag;
  }

  @JsonProperty("estampFlag")
  public void setEstampFlag(final String estampFlag) {
    this.estampFlag = estampFlag;
  }

  @JsonProperty("f2f")
  public void setF2f(final String f2f) {
    this.f2f = f2f;
  }

  @JsonProperty("state")
  public void setState(final String state) {
    this.state = state;
  }

  // Setters keep the caller's list reference without copying it. Mutating that list later changes
  // this Loan's output.
  @JsonProperty("estampdtls")
  public void setEstampdtls(final List<Estampdtl> estampdtls) {
    this.estampdtls = estampdtls;
  }

  @JsonProperty("prtcptentty")
  public void setPrtcptentty(final List<Prtcptentty> prtcptentty) {
    this.prtcptentty = prtcptentty;
  }

  @JsonProperty("loandtls")
  public void setLoandtls(final Loandtls loandtls) {
    this.loandtls = loandtls;
  }

  @JsonProperty("documentdtls")
  public void setDocumentdtls(final List<Documentdtl> documentdtls) {
    this.documentdtls = documentdtls;
  }

  @JsonProperty("scrtydtls")
  public void setScrtydtls(final ArrayList<Scrtydtl> scrtydtls) {
    this.scrtydtls = scrtydtls;
  }

  // This is the only hand-written accessor for esignCordinates. Reading the list goes through the
  // getter Lombok generates.
  @JsonProperty("eSignCordinates")
  public void setEsignCordinates(final List<ESignCordinate> esignCordinates) {
    this.esignCordinates = esignCordinates;
  }

}
