/*
 * Wraps a single ReturnApi, not a collection; Lombok's @Data generates its accessors.
 */
package com.ng.integrations.api.nesl.requestDTO;

import lombok.Data;

@Data
public class ReturnApiList {
    private ReturnApi returnApi;
}
