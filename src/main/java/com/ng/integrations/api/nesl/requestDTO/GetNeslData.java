/*
 * Three public string fields with Lombok-generated getters, setters, equals, hashCode and
 * toString.
 */
package com.ng.integrations.api.nesl.requestDTO;

import lombok.Data;

@Data
public class GetNeslData {
  public  String transId;
  public  String snctnno;
  public  String loanno;
}
