/*
 * Reads and writes los_nesl_doc rows through Spring Data JPA.
 */
package com.ng.integrations.event.repo;

import com.ng.integrations.event.model.LosNeslDoc;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LosNeslDocRepository extends JpaRepository<LosNeslDoc, Long> {

	/**
	 * Derived query on name; returns null when no row matches and throws when several rows match.
	 */
	LosNeslDoc getRecordByName(String name);
}
