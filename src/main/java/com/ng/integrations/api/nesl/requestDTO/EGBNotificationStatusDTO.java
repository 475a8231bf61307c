/*
 * Four public snake_case string fields with Lombok-generated getters, setters, equals, hashCode
 * and toString.
 */
package com.ng.integrations.api.nesl.requestDTO;

import lombok.Data;

@Data
public class EGBNotificationStatusDTO {
      public String txn_id;
      public String ebg_ref_no;
      public String event;
      public String rmrks;
}
