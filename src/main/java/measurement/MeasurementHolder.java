/*
 * Wraps one g1_2 instance in a final field set at construction.
 */
package measurement;

import com.google.android.gms.internal.measurement.g1_2;

public final class MeasurementHolder {
	public final g1_2 measurement;

	public MeasurementHolder(g1_2 measurement) {
		this.measurement = measurement;
	}
}
