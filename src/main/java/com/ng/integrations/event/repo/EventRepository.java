package com.ng.integrations.event.repo;

import com.ng.integrations.event.model.Events;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EventRepository extends JpaRepository<Events, Long> {

	Events findFirstByEventNameAndReferenceIdStartingWith(String eventName, String referenceIdPrefix);

	List<Events> findByReferenceIdStartingWithAndTransactionStatus(String referenceIdPrefix, String transactionStatus);

	/**
	 * The event of that name written for the transaction: its referenceId is txnId#loan number.
	 */
	default Events findEventByReferenceId(String eventName, String txnId) {
		return findFirstByEventNameAndReferenceIdStartingWith(eventName, txnId + "#");
	}

	/**
	 * The create events of the transaction that have reached "completed".
	 */
	default List<Events> findNeslCompletedTransactions(String txnId) {
		return findByReferenceIdStartingWithAndTransactionStatus(txnId + "#", "completed");
	}
}
