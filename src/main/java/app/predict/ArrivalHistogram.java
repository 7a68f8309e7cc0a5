/*
 * Counts the actual times of tasks into 19 fixed, uneven bins and keeps a running total; it is
 * Serializable so the counts can be saved between runs.
 */
package app.predict;

import app.db.task.Task;

import java.io.Serializable;

public class ArrivalHistogram implements Serializable {

	private double[] bins;
	int total;

	public ArrivalHistogram() {
		// posljednji stupac broji sve vrijednosti >= 172800
		bins = new double[19];
	}

	/**
	 * Bounds are checked from smallest to largest, so the first bound the delay is below picks the
	 * bin. For example, 500 is not below 480 but is below 600, so it goes to bin 5.
	 */
	private int bucketOf(double delay) {
		return (delay < 60) ? 0
				: (delay < 120) ? 1
				: (delay < 240) ? 2
				: (delay < 360) ? 3
				: (delay < 480) ? 4
				: (delay < 600) ? 5
				: (delay < 720) ? 6
				: (delay < 840) ? 7
				: (delay < 960) ? 8
				: (delay < 1080) ? 9
				: (delay < 1440) ? 10
				: (delay < 2880) ? 11
				: (delay < 5760) ? 12
				: (delay < 8640) ? 13
				: (delay < 20160) ? 14
				: (delay < 30240) ? 15
				: (delay < 86400) ? 16
				: (delay < 172800) ? 17
				: 18;
	}

	public void add(Task order) {
		double delay = order.getActualTime();
		int buck = bucketOf(delay);
		bins[buck]++;
		total++;
	}

}
