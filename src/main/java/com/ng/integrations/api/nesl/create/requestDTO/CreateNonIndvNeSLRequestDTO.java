/*
 * Wraps a single NonIndvLoan under the JSON key "loan" as a top-level body for Jackson. It has the
 * same shape as CreateNeSLRequestDTO, but neither type is an instance of the other, so a wrapper
 * of one type never equals a wrapper of the other.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * When loan is null, the key is left out of the output instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("loan")
public class CreateNonIndvNeSLRequestDTO {

    @JsonProperty("loan")
    private NonIndvLoan loan;

    public NonIndvLoan getLoan() {
        return loan;
    }

    @JsonProperty("loan")
    public void setLoan(NonIndvLoan loan) {
        this.loan = loan;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CreateNonIndvNeSLRequestDTO)) return false;
        final CreateNonIndvNeSLRequestDTO other = (CreateNonIndvNeSLRequestDTO) o;
        // This symmetric canEqual check lets a subclass opt out of equality with this type.
        if (!other.canEqual(this)) return false;
        final Object this$loan = this.getLoan();
        final Object other$loan = other.getLoan();
        if (this$loan == null ? other$loan != null : !this$loan.equals(other$loan)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CreateNonIndvNeSLRequestDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $loan = this.getLoan();
        // With loan null the hash is 102; otherwise it is 59 plus the loan's own hash, and int
        // overflow wraps.
        result = result * PRIME + ($loan == null ? 43 : $loan.hashCode());
        return result;
    }

    public String toString() {
        return "CreateNonIndvNeSLRequestDTO(loan=" + this.getLoan() + ")";
    }
}
