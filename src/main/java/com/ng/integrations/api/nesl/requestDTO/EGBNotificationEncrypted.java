/*
 * Carries sessionId, ciphertext and digisign as public strings with Lombok-generated accessors.
 */
package com.ng.integrations.api.nesl.requestDTO;

import lombok.Data;

@Data
public class EGBNotificationEncrypted {
      public String sessionId;
      public String ciphertext;
      public String digisign;

}
