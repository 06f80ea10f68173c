/*
 * Extends the repair record with a list of AnnotationForZD entries, keeping every inherited field
 * and accessor.
 */
package com.dorrera.wxy.domain;

import java.util.List;

public class RepairsDataForZD extends RepairsData {

	private List<AnnotationForZD> annotation;

	public List<AnnotationForZD> getAnnotation() {
		return annotation;
	}

	public void setAnnotation(List<AnnotationForZD> annotation) {
		this.annotation = annotation;
	}

	@Override
	public String toString() {
		// Prints only the annotation list, so none of the inherited repair fields appear in this
		// output.
		return "RepairsDataForZD{annotation='" + annotation + "'}";
	}
	
}
