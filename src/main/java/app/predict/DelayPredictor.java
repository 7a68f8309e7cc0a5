/*
 * Predicts how long a task will take. The constructor reads a serialized NeuralNet,
 * ArrivalHistogram and BIRCH clustering from private app files, retrains them on tasks not yet
 * processed, marks those tasks processed and writes all three back. If anything in that path
 * throws, it builds fresh models from getDoneTasks(25) instead, or stays not ready when that
 * returns nothing. estimate then picks a cluster for a feature vector and asks that cluster's
 * network, or scales the task's own estimate at random when not ready.
 */
package app.predict;

import android.content.Context;

import app.ErrorLogger;
import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TripStatus;
import common.util.RandomUtil;
import smile.clustering.BIRCH;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class DelayPredictor {

	private Context context;

	private NeuralNet neuralNet;
	private ArrivalHistogram distribution;
	private BIRCH birchTree;

	/**
	 * estimate uses the models only when this is true; otherwise it falls back to random scaling.
	 */
	private boolean ready;
	/**
	 * Read once at construction; estimate uses it in place of the task's own open-task count.
	 */
	private int openTaskCount;
	/**
	 * A pair of zeros means no position yet, and estimate tries again to read one.
	 */
	private double latitude = 0;
	private double longitude = 0;

	public DelayPredictor(Context context) {
		
		ready = false;
		try {
			
			
			TaskDao taskdao = new TaskDao(context);
			openTaskCount = taskdao.countUnfinished();
			// The coordinates are read straight after updates start, so they hold whatever TaskDao
			// last stored.
			TaskDao.locationTracker.startLocationUpdates();
			latitude = TaskDao.lastLatitude;
			longitude=TaskDao.lastLongitude;
			
			this.context = context;
			
			FileInputStream fileIn = null;
			ObjectInputStream objectIn = null;
			// All three files must load for this path. Any exception here, including one from
			// retraining or saving, jumps to the catch, which rebuilds every model from scratch.
			try {
				fileIn = context.openFileInput("nuralNet1");
				objectIn = new ObjectInputStream(fileIn);
				neuralNet = (NeuralNet)objectIn.readObject(); 
				objectIn.close(); fileIn.close();
				
				fileIn = context.openFileInput("jointDist");
				objectIn = new ObjectInputStream(fileIn);
				distribution = (ArrivalHistogram)objectIn.readObject();
				objectIn.close(); fileIn.close();
				
				fileIn = context.openFileInput("birch");
				objectIn = new ObjectInputStream(fileIn);
				birchTree = (BIRCH)objectIn.readObject();
				objectIn.close();
				fileIn.close();
				
				// Set before retraining; if a later step throws, the catch sets ready again.
				ready = true;
				ArrayList<Task> tasks = taskdao.getTasksByProcessedState(TripStatus.NO);
				
				// With no unprocessed tasks, nothing is retrained or rewritten, and the loaded
				// models are used as they are.
				if (tasks.size() > 0) {
					double[][] xInput = new double[tasks.size()][]; 
		        	double[] yInput = new double[tasks.size()];
		        	for (int i = 0; i < tasks.size(); i++) {
		        		Task order = tasks.get(i);
		        		xInput[i] = features(order);
	            		yInput[i] = order.getActualTime();
	            		// Every point is added before partition(5), and predict is used only
	            		// after clustering.
	            		birchTree.add(xInput[i]);
		        	}
		        	
		        	// The new points change the clusters, so partition must come before any
		        	// predict. The cluster index that predict returns selects which network trains
		        	// on the sample.
		        	birchTree.partition(5);
		        	// Each sample trains once per epoch, in list order, so 40 tasks give 25 × 40 =
		        	// 1000 train calls.
		        	for (int epoch = 0; epoch < 25; epoch++) {
		            	for (int i = 0; i < yInput.length; i++) {
		            		double[] input = xInput[i];
		            		double output = yInput[i];
		            		neuralNet.train(birchTree.predict(input), input, output);
		            	}
		            }
		        	
		        	// Marking tasks YES keeps them out of the next run's retraining. Tasks hidden
		        	// from the UI are deleted rather than saved.
		        	for (Task order : tasks) {
		        		distribution.add(order);
		        		order.processedState = TripStatus.YES;
		        		if (!order.displayInUi) taskdao.delete(order);
		        		else taskdao.save(order);
		        	}
		        	
		        	
		        	// The file names and order match the reads above, so the next run loads these
		        	// updated models.
		        	FileOutputStream fos = context.openFileOutput("nuralNet1", Context.MODE_PRIVATE);
	        	    ObjectOutputStream oos = new ObjectOutputStream(fos);
	        	    oos.writeObject(neuralNet);
	        	    oos.close();
	        	    fos.close();
		        	
	        	    fos = context.openFileOutput("jointDist", Context.MODE_PRIVATE);
				    oos = new ObjectOutputStream(fos);
				    oos.writeObject(distribution);
				    oos.close(); fos.close();
				    
				    fos = context.openFileOutput("birch", Context.MODE_PRIVATE);
					oos = new ObjectOutputStream(fos);
					oos.writeObject(birchTree);
					oos.close();
					fos.close();
				}
			
			}
			
			// nema ih - prvi puta se pokrece aplikacija ili nestali/oštećeni fajlovi
			catch (Exception e) {
				// Streams left open by a failed read are closed; closing a closed one does nothing.
				if (objectIn != null) objectIn.close();
				if (fileIn != null) fileIn.close();
				
				// Reached on first run or after any failure above; the models are rebuilt only
				// from completed tasks.
				ArrayList<Task> tasks = taskdao.getDoneTasks(25);
				if (tasks.size() > 0) {
					ready = true;
					double[][] xInput = new double[tasks.size()][]; 
		        	double[] yInput = new double[tasks.size()];
		        	distribution = new ArrivalHistogram();
		        	// The first argument, 14, matches the length of the vector that features
		        	// builds.
		        	birchTree = new BIRCH(14, 3, 300.0);
		        	for (int i = 0; i < tasks.size(); i++) {
		        		Task order = tasks.get(i);
		        		xInput[i] = features(order);
	            		yInput[i] = order.getActualTime();
	            		distribution.add(order);
	            		birchTree.add(xInput[i]);
		        	}
		        	birchTree.partition(5);
		        	// Five networks, one per cluster produced by partition(5).
		        	neuralNet = new NeuralNet(5);
		        	// Trains for 10 epochs, against 25 when retraining loaded models.
		        	for (int epoch = 0; epoch < 10; epoch++) {
		            	for (int i = 0; i < yInput.length; i++) {
		            		double[] input = xInput[i];
		            		double output = yInput[i];
		            		neuralNet.train(birchTree.predict(input), input, output);
		            	}
		            }
		        	
		        	FileOutputStream fis = context.openFileOutput("nuralNet1", Context.MODE_PRIVATE);
	        	    ObjectOutputStream ois = new ObjectOutputStream(fis);
	        	    ois.writeObject(neuralNet);
	        	    ois.close();
	        	    fis.close();
		        	
	        	    fis = context.openFileOutput("jointDist", Context.MODE_PRIVATE);
				    ois = new ObjectOutputStream(fis);
				    ois.writeObject(distribution);
				    ois.close(); fis.close();
				    
				    fis = context.openFileOutput("birch", Context.MODE_PRIVATE);
					ois = new ObjectOutputStream(fis);
					ois.writeObject(birchTree);
					ois.close();
					fis.close();
					
					// Tasks already marked YES are skipped, so they are neither saved again nor
					// deleted.
					for (Task order : tasks) {
		        		if (order.processedState == TripStatus.YES) continue;
		        		order.processedState = TripStatus.YES;
		        		if (!order.displayInUi) taskdao.delete(order);
		        		else taskdao.save(order);
		        	}
					
				}
				else ready = false;
				
			}
						
		} catch (Exception e) {
			// Failures are logged and not rethrown, so construction always completes.
			ErrorLogger.log(context, e);
		}
		
		
	}
	
	/**
	 * Slot positions must match the vector built in estimate. Calendar uses the default time zone,
	 * MONTH counts from 0 for January, and DAY_OF_WEEK gives 1 for Sunday.
	 */
	private double[] features(Task order) {
		Calendar cal = Calendar.getInstance();
		double[] input = new double[14];
		input[0] = order.getEstimatedTime();
		input[1] = order.numberOpenTasks;
		input[2] = order.courseId;
		input[3] = order.priority.getCode();
		cal.setTimeInMillis(order.dateAdded);
		input[4] = (double)cal.get(Calendar.MONTH);
		input[5] = (double)cal.get(Calendar.DAY_OF_MONTH);
		input[6] = (double)cal.get(Calendar.HOUR_OF_DAY);
		input[7] = (double)cal.get(Calendar.DAY_OF_WEEK);
		cal.setTimeInMillis(order.dateCompleted);
		input[8] = (double)cal.get(Calendar.MONTH);
		input[9] = (double)cal.get(Calendar.DAY_OF_MONTH);
		input[10] = (double)cal.get(Calendar.HOUR_OF_DAY);
		input[11] = (double)cal.get(Calendar.DAY_OF_WEEK);
		input[12] = order.latitude;
		input[13] = order.longitude;
		
		return input;
	}
	
	public double estimate(Task order) {
		// Zero for both coordinates is treated as no position yet, so it asks again.
		if (latitude == 0 && longitude == 0) {
			TaskDao.locationTracker.startLocationUpdates();
			latitude = TaskDao.lastLatitude;
			longitude=TaskDao.lastLongitude;
		}
		
		
		double estimate;
		if (ready) {
			// model je ucitan ili naucen; trenutno vrijeme zamjenjuje vrijeme zavrsetka
			Calendar cal = Calendar.getInstance();
			double[] input = new double[14];
			input[0] = order.getEstimatedTime();
			// Slots 1, 12 and 13 take openTaskCount and the last location here, while training
			// took the task's own fields.
			input[1] = openTaskCount;
			input[2] = order.courseId;
			input[3] = order.priority.getCode();
			cal.setTimeInMillis(order.dateAdded);
			input[4] = (double)cal.get(Calendar.MONTH);
			input[5] = (double)cal.get(Calendar.DAY_OF_MONTH);
			input[6] = (double)cal.get(Calendar.HOUR_OF_DAY);
			input[7] = (double)cal.get(Calendar.DAY_OF_WEEK);
			cal.setTimeInMillis(System.currentTimeMillis());
			input[8] = (double)cal.get(Calendar.MONTH);
			input[9] = (double)cal.get(Calendar.DAY_OF_MONTH);
			input[10] = (double)cal.get(Calendar.HOUR_OF_DAY);
			input[11] = (double)cal.get(Calendar.DAY_OF_WEEK);
			input[12] = latitude;
			input[13] = longitude;
			// The clustering picks the network index, and that network produces the estimate.
			estimate = neuralNet.predict(birchTree.predict(input), input);
			
		}
		else {
			// For an estimate of 100, the returned value follows 100 times the factor from
			// uniform(0.8, 1.4).
			estimate = RandomUtil.uniform(0.8, 1.4)*order.getEstimatedTime();
			
		}
		return estimate;
	}
	
}
