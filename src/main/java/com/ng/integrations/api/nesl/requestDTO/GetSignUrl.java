/*
 * Plain data holder whose three public fields also get Lombok-generated accessors.
 */
package com.ng.integrations.api.nesl.requestDTO;

import lombok.Data;

@Data
public class GetSignUrl {
    public String transId;
    public String snctnno;
    public String loanno;
}
