/*
 * Wraps a single Loan under the JSON key "loan" as a top-level body for Jackson. Equality, hashing
 * and the text form all read that one value through getLoan.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL drops the loan key when no loan is set, so an empty wrapper serializes to {}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("loan")
public class CreateNeSLRequestDTO {

    @JsonProperty("loan")
    private Loan loan;

    public Loan getLoan() {
        return loan;
    }

    @JsonProperty("loan")
    public void setLoan(Loan loan) {
        this.loan = loan;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CreateNeSLRequestDTO)) return false;
        final CreateNeSLRequestDTO other = (CreateNeSLRequestDTO) o;
        // canEqual is asked of the other object, so a subclass that overrides it can refuse
        // equality and keep equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$loan = this.getLoan();
        final Object other$loan = other.getLoan();
        if (this$loan == null ? other$loan != null : !this$loan.equals(other$loan)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CreateNeSLRequestDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $loan = this.getLoan();
        // A null loan adds 43, so an empty wrapper hashes to 1*59+43 = 102.
        result = result * PRIME + ($loan == null ? 43 : $loan.hashCode());
        return result;
    }

    public String toString() {
        return "CreateNeSLRequestDTO(loan=" + this.getLoan() + ")";
    }
}
