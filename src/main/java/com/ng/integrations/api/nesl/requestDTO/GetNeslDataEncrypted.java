/*
 * Holds the same three fields as GetNeslData plus digisign, all public strings with Lombok
 * accessors.
 */
package com.ng.integrations.api.nesl.requestDTO;

import lombok.Data;

@Data
public class GetNeslDataEncrypted {
  public  String transId;
  public  String snctnno;
  public  String loanno;
  public  String digisign;
}
