/*
 * Models a notification payload with string identifiers, lists of party and loan details, and a
 * request-details object. Null members, including unset lists, are left out of the JSON.
 */
package com.ng.integrations.api.nesl.egbnotification.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.util.ArrayList;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EGBNotificationDTO {

    private String txn_id;
    private String dde_sbmtr_txnid;
    private String executed_dt;
    public ArrayList<PartyDtl> party_dtls;
    public ArrayList<Loandtl> loandtls;
    public Requestdtls requestdtls;
}
