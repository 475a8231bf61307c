package com.ng.integrations.event.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

/**
 * The loan system's document row: name is the NeSL transaction id, DOCUMENT the signed document.
 */
@Data
@Entity
@Table(name = "los_nesl_doc")
public class LosNeslDoc {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String name;
	@Lob
	private byte[] DOCUMENT;
}
