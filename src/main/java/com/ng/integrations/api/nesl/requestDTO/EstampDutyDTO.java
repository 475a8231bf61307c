/*
 * Four public string fields, all kept as text, with Lombok-generated accessors and equality.
 */
package com.ng.integrations.api.nesl.requestDTO;

import lombok.Data;

@Data
public class EstampDutyDTO {
  public String txn_id;
  public String consdration_amt;
  public String article_id;
  public String state_code;
}
