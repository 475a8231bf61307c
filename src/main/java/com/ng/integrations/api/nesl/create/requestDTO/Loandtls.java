/*
 * Holds one set of loan detail values as a mutable data object that Jackson reads from and writes
 * to JSON under the lowercase keys named on each field. Every value is kept as a String, so
 * whatever text the JSON carries is stored and returned unchanged, with no parsing or checks in
 * this class. Callers fill it through the setters or Jackson, then read it back through the
 * getters or serialize it.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@lombok.Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Loandtls{

	@JsonProperty("chgamt")
	private String chgamt;
	@JsonProperty("crdtsubtyp")
	private String crdtsubtyp;
	@JsonProperty("currofsanc")
	private String currofsanc;
	@JsonProperty("dtofsnctn")
	private String dtofsnctn;
	@JsonProperty("fcltynm")
	private String fcltynm;
	@JsonProperty("amtovrdue")
	private String amtovrdue;
	@JsonProperty("dtofdbrs")
	private String dtofdbrs;
	@JsonProperty("oldaccno")
	private String oldaccno;
	@JsonProperty("priamt")
	private String priamt;
	@JsonProperty("remarkparta")
	private String remarkparta;
	@JsonProperty("toutstndamt")
	private String toutstndamt;
	@JsonProperty("bu")
	private String bu;
	@JsonProperty("dp")
	private String dp;
	@JsonProperty("dpd")
	private String dpd;
	@JsonProperty("intamt")
	private String intamt;
	@JsonProperty("fundtyp")
	private String fundtyp;
	/**
	 * Kept as a String rather than a boolean, so any text the JSON sends is stored and echoed as
	 * is, and an absent value stays null and is left out on output.
	 */
	@JsonProperty("isacctclosed")
	private String isacctclosed;
	@JsonProperty("ntrofcrdt")
	private String ntrofcrdt;
	@JsonProperty("rtofint")
	private String rtofint;
	@JsonProperty("snctnamt")
	private String snctnamt;
	@JsonProperty("emiamt")
	private String emiamt;
	@JsonProperty("tenure")
	private String tenure;
	@JsonProperty("loanno")
	private String loanno;
	@JsonProperty("snctnno")
	private String snctnno;




	/**
	 * Each getter returns the stored reference directly; a field never set returns null.
	 */
	public String getChgamt() {
		return chgamt;
	}
	public String getCrdtsubtyp() {
		return crdtsubtyp;
	}
	public String getCurrofsanc() {
		return currofsanc;
	}
	public String getDtofsnctn() {
		return dtofsnctn;
	}
	public String getFcltynm() {
		return fcltynm;
	}
	public String getAmtovrdue() {
		return amtovrdue;
	}
	public String getDtofdbrs() {
		return dtofdbrs;
	}
	public String getOldaccno() {
		return oldaccno;
	}
	public String getPriamt() {
		return priamt;
	}
	public String getRemarkparta() {
		return remarkparta;
	}
	public String getToutstndamt() {
		return toutstndamt;
	}

	public String getBu() {
		return bu;
	}

	public String getDp() {
		return dp;
	}

	public String getDpd() {
		return dpd;
	}

	public String getIntamt() {
		return intamt;
	}

	public String getFundtyp() {
		return fundtyp;
	}

	public String getIsacctclosed() {
		return isacctclosed;
	}

	public String getNtrofcrdt() {
		return ntrofcrdt;
	}

	public String getRtofint() {
		return rtofint;
	}

	public String getSnctnamt() {
		return snctnamt;
	}

	public String getEmiamt() {
		return emiamt;
	}

	public String getTenure() {
		return tenure;
	}

	public String getLoanno() {
		return loanno;
	}

	public String getSnctnno() {
		return snctnno;
	}

	/**
	 * Setters repeat the field's key, and Jackson calls them when reading JSON; passing null here
	 * removes that key from the next serialized output.
	 */
	@JsonProperty("chgamt")
	public void setChgamt(String chgamt) {
		this.chgamt = chgamt;
	}
	 @JsonProperty("crdtsubtyp")
	public void setCrdtsubtyp(String crdtsubtyp) {
		this.crdtsubtyp = crdtsubtyp;
	}
	 @JsonProperty("currofsanc")
	public void setCurrofsanc(String currofsanc) {
		this.currofsanc = currofsanc;
	}
	 @JsonProperty("dtofsnctn")
	public void setDtofsnctn(String dtofsnctn) {
		this.dtofsnctn = dtofsnctn;
	}
	 @JsonProperty("fcltynm")
	public void setFcltynm(String fcltynm) {
		this.fcltynm = fcltynm;
	}
	 @JsonProperty("amtovrdue")
	public void setAmtovrdue(String amtovrdue) {
		this.amtovrdue = amtovrdue;
	}
	 @JsonProperty("dtofdbrs")
	public void setDtofdbrs(String dtofdbrs) {
		this.dtofdbrs = dtofdbrs;
	}
	 @JsonProperty("oldaccno")
	public void setOldaccno(String oldaccno) {
		this.oldaccno = oldaccno;
	}
	 @JsonProperty("priamt")
	public void setPriamt(String priamt) {
		this.priamt = priamt;
	}
	 @JsonProperty("remarkparta")
	public void setRemarkparta(String remarkparta) {
		this.remarkparta = remarkparta;
	}
	 @JsonProperty("toutstndamt")
	public void setToutstndamt(String toutstndamt) {
		this.toutstndamt = toutstndamt;
	}

	@JsonProperty("bu")
	public void setBu(String bu) {
		this.bu = bu;
	}
	@JsonProperty("dp")
	public void setDp(String dp) {
		this.dp = dp;
	}
	@JsonProperty("dpd")
	public void setDpd(String dpd) {
		this.dpd = dpd;
	}
	@JsonProperty("intamt")
	public void setIntamt(String intamt) {
		this.intamt = intamt;
	}
	@JsonProperty("fundtyp")
	public void setFundtyp(String fundtyp) {
		this.fundtyp = fundtyp;
	}

	@JsonProperty("isacctclosed")
	public void setIsacctclosed(String isacctclosed) {
		this.isacctclosed = isacctclosed;
	}

	@JsonProperty("ntrofcrdt")
	public void setNtrofcrdt(String ntrofcrdt) {
		this.ntrofcrdt = ntrofcrdt;
	}

	@JsonProperty("rtofint")
	public void setRtofint(String rtofint) {
		this.rtofint = rtofint;
	}

	@JsonProperty("snctnamt")
	public void setSnctnamt(String snctnamt) {
		this.snctnamt = snctnamt;
	}

	@JsonProperty("emiamt")
	public void setEmiamt(String emiamt) {
		this.emiamt = emiamt;
	}

	@JsonProperty("tenure")
	public void setTenure(String tenure) {
		this.tenure = tenure;
	}

	@JsonProperty("loanno")
	public void setLoanno(String loanno) {
		this.loanno = loanno;
	}

	/**
	 * None of the setters trims or validates its input, so an empty string is kept and, unlike
	 * null, is still written to JSON under NON_NULL.
	 */
	@JsonProperty("snctnno")
	public void setSnctnno(String snctnno) {
		this.snctnno = snctnno;
	}
}
