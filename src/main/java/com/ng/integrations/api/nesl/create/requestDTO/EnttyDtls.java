/*
 * Holds ten string attributes of an entity for a JSON payload. Each one is a public field and also
 * has a getter and setter that only read or assign it. Jackson names the keys after the fields,
 * underscores included, and skips nulls. equals compares the ten values in declaration order
 * through the getters, hashCode folds them in the same order, and toString lists them all. Adding
 * a field therefore means updating all three methods, so that equal objects keep equal hashes.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class EnttyDtls {

    /**
     * Fields are public, so callers may assign them directly and bypass the setters; since the
     * setters only assign, both routes produce the same state.
     */
    public String entty_pan;
    public String entty_name;
    public String lgl_cnstn;
    public String doi;
    public String eml_id;
    public String reg_addr;
    /**
     * All of these, including doi, the pin fields and cntct_no, are plain Strings; nothing in this
     * class checks format, digits or length, so any text, including "", is stored and sent as
     * given.
     */
    public String reg_pin;
    public String comm_addr;
    public String cntct_no;
    public String comm_pin;

    public String getEntty_pan() {
        return entty_pan;
    }

    public String getEntty_name() {
        return entty_name;
    }

    public String getLgl_cnstn() {
        return lgl_cnstn;
    }

    public String getDoi() {
        return doi;
    }

    public String getEml_id() {
        return eml_id;
    }

    public String getReg_addr() {
        return reg_addr;
    }

    public String getReg_pin() {
        return reg_pin;
    }

    public String getComm_addr() {
        return comm_addr;
    }

    public String getCntct_no() {
        return cntct_no;
    }

    public String getComm_pin() {
        return comm_pin;
    }

    /**
     * Setters neither trim nor validate, and passing null clears the value so its key disappears
     * from the JSON.
     */
    public void setEntty_pan(String entty_pan) {
        this.entty_pan = entty_pan;
    }

    public void setEntty_name(String entty_name) {
        this.entty_name = entty_name;
    }

    public void setLgl_cnstn(String lgl_cnstn) {
        this.lgl_cnstn = lgl_cnstn;
    }

    public void setDoi(String doi) {
        this.doi = doi;
    }

    public void setEml_id(String eml_id) {
        this.eml_id = eml_id;
    }

    public void setReg_addr(String reg_addr) {
        this.reg_addr = reg_addr;
    }

    public void setReg_pin(String reg_pin) {
        this.reg_pin = reg_pin;
    }

    public void setComm_addr(String comm_addr) {
        this.comm_addr = comm_addr;
    }

    public void setCntct_no(String cntct_no) {
        this.cntct_no = cntct_no;
    }

    public void setComm_pin(String comm_pin) {
        this.comm_pin = comm_pin;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EnttyDtls)) return false;
        final EnttyDtls other = (EnttyDtls) o;
        // The canEqual handshake keeps equals symmetric if a subclass narrows what it may equal.
        if (!other.canEqual(this)) return false;
        final Object this$entty_pan = this.getEntty_pan();
        final Object other$entty_pan = other.getEntty_pan();
        // Returns false at the first differing field, so all ten must match. Null matches only
        // null, and strings are compared case-sensitively, so two objects whose eml_id differs
        // only in letter case are unequal.
        if (this$entty_pan == null ? other$entty_pan != null : !this$entty_pan.equals(other$entty_pan)) return false;
        final Object this$entty_name = this.getEntty_name();
        final Object other$entty_name = other.getEntty_name();
        if (this$entty_name == null ? other$entty_name != null : !this$entty_name.equals(other$entty_name))
            return false;
        final Object this$lgl_cnstn = this.getLgl_cnstn();
        final Object other$lgl_cnstn = other.getLgl_cnstn();
        if (this$lgl_cnstn == null ? other$lgl_cnstn != null : !this$lgl_cnstn.equals(other$lgl_cnstn)) return false;
        final Object this$doi = this.getDoi();
        final Object other$doi = other.getDoi();
        if (this$doi == null ? other$doi != null : !this$doi.equals(other$doi)) return false;
        final Object this$eml_id = this.getEml_id();
        final Object other$eml_id = other.getEml_id();
        if (this$eml_id == null ? other$eml_id != null : !this$eml_id.equals(other$eml_id)) return false;
        final Object this$reg_addr = this.getReg_addr();
        final Object other$reg_addr = other.getReg_addr();
        if (this$reg_addr == null ? other$reg_addr != null : !this$reg_addr.equals(other$reg_addr)) return false;
        final Object this$reg_pin = this.getReg_pin();
        final Object other$reg_pin = other.getReg_pin();
        if (this$reg_pin == null ? other$reg_pin != null : !this$reg_pin.equals(other$reg_pin)) return false;
        final Object this$comm_addr = this.getComm_addr();
        final Object other$comm_addr = other.getComm_addr();
        if (this$comm_addr == null ? other$comm_addr != null : !this$comm_addr.equals(other$comm_addr)) return false;
        final Object this$cntct_no = this.getCntct_no();
        final Object other$cntct_no = other.getCntct_no();
        if (this$cntct_no == null ? other$cntct_no != null : !this$cntct_no.equals(other$cntct_no)) return false;
        final Object this$comm_pin = this.getComm_pin();
        final Object other$comm_pin = other.getComm_pin();
        if (this$comm_pin == null ? other$comm_pin != null : !this$comm_pin.equals(other$comm_pin)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EnttyDtls;
    }

    @Override
    public int hashCode() {
        // This is the same 59/43 scheme as the other classes, applied to ten fields in declaration
        // order. With every field null the steps run 102, 6061, and so on, and int overflow wraps
        // silently; equal objects still get equal hashes.
        final int PRIME = 59;
        int result = 1;
        final Object $entty_pan = this.getEntty_pan();
        result = result * PRIME + ($entty_pan == null ? 43 : $entty_pan.hashCode());
        final Object $entty_name = this.getEntty_name();
        result = result * PRIME + ($entty_name == null ? 43 : $entty_name.hashCode());
        final Object $lgl_cnstn = this.getLgl_cnstn();
        result = result * PRIME + ($lgl_cnstn == null ? 43 : $lgl_cnstn.hashCode());
        final Object $doi = this.getDoi();
        result = result * PRIME + ($doi == null ? 43 : $doi.hashCode());
        final Object $eml_id = this.getEml_id();
        result = result * PRIME + ($eml_id == null ? 43 : $eml_id.hashCode());
        final Object $reg_addr = this.getReg_addr();
        result = result * PRIME + ($reg_addr == null ? 43 : $reg_addr.hashCode());
        final Object $reg_pin = this.getReg_pin();
        result = result * PRIME + ($reg_pin == null ? 43 : $reg_pin.hashCode());
        final Object $comm_addr = this.getComm_addr();
        result = result * PRIME + ($comm_addr == null ? 43 : $comm_addr.hashCode());
        final Object $cntct_no = this.getCntct_no();
        result = result * PRIME + ($cntct_no == null ? 43 : $cntct_no.hashCode());
        final Object $comm_pin = this.getComm_pin();
        result = result * PRIME + ($comm_pin == null ? 43 : $comm_pin.hashCode());
        return result;
    }

    public String toString() {
        // Prints every field by name, nulls as "null", so the text carries every address, contact
        // and identifier value held.
        return "EnttyDtls(entty_pan=" + this.getEntty_pan() + ", entty_name=" + this.getEntty_name() + ", lgl_cnstn=" + this.getLgl_cnstn() + ", doi=" + this.getDoi() + ", eml_id=" + this.getEml_id() + ", reg_addr=" + this.getReg_addr() + ", reg_pin=" + this.getReg_pin() + ", comm_addr=" + this.getComm_addr() + ", cntct_no=" + this.getCntct_no() + ", comm_pin=" + this.getComm_pin() + ")";
    }
}
