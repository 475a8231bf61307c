/*
 * Holds one security entry's values, all as strings, for a create request. Lombok generates the
 * accessors, and Jackson leaves out any field that is null.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Scrtydtl {

    public String loanno;
    public String dscofscrty;
    public String asstyp;
    public String typofchrg;
    public String assetid;
    public String dtofcrtn;
    public String dtofvltn;
    public String scrtyidcersai;
    public String scrtyidroc;
    public String vlofscrty;
}
