/*
 * Keeps one small regression network per class index and sends each predict or train call to the
 * network at that index. The index must be below the count given to the constructor.
 */
package app.predict;

import smile.regression.NeuralNetwork;

import java.io.Serializable;

public class NeuralNet implements Serializable {

	private NeuralNetwork[] networks;
	
	public NeuralNet(int numberOfClasses) {
		networks = new NeuralNetwork[numberOfClasses];
		// 14 inputi, 5 neurona u prvom i 3 u drugom skrivenom sloju, 
		// 1 u izlaznom sloju. Koristi se logistička sigmoida.
		for(int i = 0; i < numberOfClasses; i++) {
			networks[i] = new NeuralNetwork(NeuralNetwork.ActivationFunction.LOGISTIC_SIGMOID, new int[] {14, 5, 3, 1});
			networks[i].setMomentum(0.0);
			networks[i].setLearningRate(0.01);
			networks[i].setWeightDecay(0.1);
		}
	}
	
	public double predict(int clas, double[] input) {
		// An index outside the array throws ArrayIndexOutOfBoundsException.
		return networks[clas].predict(input);
	}
	
	public void train(int clas, double[] input, double output) {
		// Plain training is weighted training with weight 1.0.
		trainWeighted(clas, input, output, 1.0);
	}
	
	public void trainWeighted(int clas, double[] input, double output, double weight) {
		networks[clas].learn(input, output, weight);
	}
	
}
