/*
 * Implements forward-pass tensor operations on FontUtils values, whose float data is stored flat
 * in row-major order. Element [i][j][k] of a shape [A, B, C] therefore sits at i*B*C + j*C + k.
 * Each operation first asks CrashGuard.isReported for this class and, when it answers true,
 * returns null or leaves its input unchanged. Any Throwable raised inside, such as an index error
 * from mismatched shapes, is reported to CrashGuard and becomes a null result or a silent no-op.
 * addInPlace, flatten, relu and softmax change their argument, the others allocate a new tensor,
 * and shapes are checked only as far as array indexing enforces them.
 */
package ml.tensor;

import app.crashguard.CrashGuard;

final class TensorOps {
    /**
     * Adds the first dim values of other to every position vector of a [batch, seqLen, dim]
     * tensor, broadcasting them over batch and sequence. For example, with dim 2 and other [0.5,
     * -1], every pair [x, y] becomes [x+0.5, y-1]. other needs at least dim values, and any extra
     * values are ignored.
     */
    static void addInPlace(FontUtils tensor, FontUtils other) {
        if (!CrashGuard.isReported(TensorOps.class)) {
            try {
                int batch = tensor.getDim(0);
                int seqLen = tensor.getDim(1);
                int dim = tensor.getDim(2);
                float[] data = tensor.getData();
                float[] bData = other.getData();

                for (int i = 0; i < batch; i++) {
                    for (int j = 0; j < seqLen; j++) {
                        for (int k = 0; k < dim; k++) {
                            int dxKoff = i * seqLen * dim;
                            int dxJoff = j * dim;
                            data[dxKoff + dxJoff + k] += bData[k];
                        }
                    }
                }
            } catch (Throwable th) {
                CrashGuard.report(th, TensorOps.class);
            }
        }
    }

    /**
     * Joins rank-2 tensors along dimension 1, taking the batch size from parts[0]; every part
     * needs at least that many rows. For example, parts [2,3] and [2,5] give [2,8]: row b starts
     * at b*8 and holds the 3 values of part 0 followed by the 5 of part 1. An empty array fails on
     * parts[0] and yields null.
     */
    static FontUtils concat(FontUtils[] parts) {
        if (CrashGuard.isReported(TensorOps.class)) {
            return null;
        }
        try {
            int batchSize = parts[0].getDim(0);
            int totalFeatures = 0;
            for (int i = 0; i < parts.length; i++) {
                totalFeatures += parts[i].getDim(1);
            }
            FontUtils result = new FontUtils(new int[]{batchSize, totalFeatures});
            float[] outData = result.getData();
            int dstIndex = 0;
            for (int b = 0; b < batchSize; b++) {
                // The destination offset is reset at each row, so the parts sit side by side
                // within that row.
                dstIndex = b * totalFeatures;
                for (int p = 0; p < parts.length; p++) {
                    float[] srcData = parts[p].getData();
                    int srcFeatures = parts[p].getDim(1);
                    int srcIndex = b * srcFeatures;
                    System.arraycopy(srcData, srcIndex, outData, dstIndex, srcFeatures);
                    dstIndex += srcFeatures;
                }
            }
            return result;
        } catch (Throwable th) {
            CrashGuard.report(th, TensorOps.class);
            return null;
        }
    }

    /**
     * Valid 1-D convolution with stride 1 along the sequence axis of a [batch, seqLen, inCh]
     * input, with weights laid out as [kernelSize, inCh, outCh]. The output length is seqLen -
     * kernelSize + 1, for example 10 - 3 + 1 = 8. No bias is added, and inCh comes from the input,
     * so the weights' second dimension must match it.
     */
    static FontUtils convolve(FontUtils input, FontUtils weights) {
        if (CrashGuard.isReported(TensorOps.class)) {
            return null;
        }
        try {
            int batch = input.getDim(0);
            int seqLen = input.getDim(1);
            int inCh = input.getDim(2);
            int kernelSize = weights.getDim(0);
            int outLen = seqLen - kernelSize + 1;
            int outCh = weights.getDim(2);
            FontUtils result = new FontUtils(new int[]{batch, outLen, outCh});
            float[] inputData = input.getData();
            float[] outData = result.getData();
            float[] weightData = weights.getData();

            for (int b = 0; b < batch; b++) {
                for (int oc = 0; oc < outCh; oc++) {
                    for (int ol = 0; ol < outLen; ol++) {
                        float sum = 0.0f;
                        for (int k = 0; k < kernelSize; k++) {
                            for (int ic = 0; ic < inCh; ic++) {
                                // Each output value sums input positions ol to ol+kernelSize-1
                                // over all input channels, each multiplied by the weight at
                                // [k][ic][oc].
                                sum += inputData[((b * seqLen * inCh) + ((ol + k) * inCh) + ic)] * weightData[(((k * inCh) + ic) * outCh) + oc];
                            }
                        }
                        outData[((b * outLen * outCh) + (ol * outCh) + oc)] = sum;
                    }
                }
            }
            return result;
        } catch (Throwable th) {
            CrashGuard.report(th, TensorOps.class);
            return null;
        }
    }

    /**
     * Fully connected layer: a [rows, in] input is multiplied by [in, out] weights and the bias is
     * added to every row. The column count is taken from the bias, so it must equal the weights'
     * second dimension.
     */
    static FontUtils linear(FontUtils input, FontUtils weight, FontUtils bias) {
        if (CrashGuard.isReported(TensorOps.class)) {
            return null;
        }
        try {
            int rows = input.getDim(0);
            int cols = bias.getDim(0);
            FontUtils result = matmul(input, weight);
            float[] biasData = bias.getData();
            float[] resultData = result.getData();

            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    resultData[(i * cols) + j] = resultData[(i * cols) + j] + biasData[j];
                }
            }
            return result;
        } catch (Throwable th) {
            CrashGuard.report(th, TensorOps.class);
            return null;
        }
    }

    /**
     * Turns each text into maxSeqLen byte ids with TextEncoder.toByteIds and copies the row of the
     * [vocab, embeddingDim] table for each id, giving [batch, maxSeqLen, embeddingDim]. Ids run
     * from 0 to 255, so the table needs at least 256 rows, and padding positions use id 0 and
     * therefore row 0. For example, with embeddingDim 4, id 104 copies the four values starting at
     * index 416.
     */
    static FontUtils embed(String[] texts, int maxSeqLen, FontUtils embeddingWeights) {
        if (CrashGuard.isReported(TensorOps.class)) {
            return null;
        }
        try {
            int batchSize = texts.length;
            int embeddingDim = embeddingWeights.getDim(1);
            FontUtils result = new FontUtils(new int[]{batchSize, maxSeqLen, embeddingDim});
            float[] outData = result.getData();
            float[] weightData = embeddingWeights.getData();

            for (int i = 0; i < batchSize; i++) {
                int[] byteIds = TextEncoder.toByteIds(texts[i], maxSeqLen);
                for (int j = 0; j < maxSeqLen; j++) {
                    System.arraycopy(weightData, byteIds[j] * embeddingDim, outData, (i * maxSeqLen * embeddingDim) + (j * embeddingDim), embeddingDim);
                }
            }
            return result;
        } catch (Throwable th) {
            CrashGuard.report(th, TensorOps.class);
            return null;
        }
    }

    /**
     * Collapses every dimension from startDim onward into one and changes the tensor in place
     * through reshape. For example, [2,3,4] becomes [2,12] with startDim 1 and [24] with startDim
     * 0. A startDim at or past the rank leaves the shape unchanged.
     */
    static void flatten(FontUtils tensor, int startDim) {
        boolean reported = CrashGuard.isReported(TensorOps.class);
        try {
            if (!reported && startDim < tensor.getRank()) {
                int flattenedSize = 1;
                for (int i = startDim; i < tensor.getRank(); i++) {
                    flattenedSize *= tensor.getDim(i);
                }
                int[] newShape = new int[startDim + 1];
                for (int i2 = 0; i2 < startDim; i2++) {
                    newShape[i2] = tensor.getDim(i2);
                }
                newShape[startDim] = flattenedSize;
                tensor.reshape(newShape);
            }
        } catch (Throwable th) {
            CrashGuard.report(th, TensorOps.class);
        }
    }

    /**
     * Max pooling along the sequence axis, per channel, with window poolSize and stride 1. The
     * output length is seqLen - poolSize + 1; for example, 5 and 2 give 4 outputs, where output t
     * is the larger of inputs t and t+1.
     */
    static FontUtils maxPool(FontUtils input, int poolSize) {
        if (CrashGuard.isReported(TensorOps.class)) {
            return null;
        }
        try {
            int batch = input.getDim(0);
            int seqLen = input.getDim(1);
            int numChannels = input.getDim(2);
            int outputDim = seqLen - poolSize + 1;
            FontUtils result = new FontUtils(new int[]{batch, outputDim, numChannels});
            float[] inputData = input.getData();
            float[] outData = result.getData();

            for (int b = 0; b < batch; b++) {
                for (int ch = 0; ch < numChannels; ch++) {
                    for (int t = 0; t < outputDim; t++) {
                        int baseOut = (b * outputDim * numChannels) + (t * numChannels) + ch;
                        int baseIn = (b * seqLen * numChannels) + (t * numChannels) + ch;
                        // Starting at negative infinity lets the first input value in the window
                        // win its comparison.
                        outData[baseOut] = Float.NEGATIVE_INFINITY;
                        for (int p = 0; p < poolSize; p++) {
                            outData[baseOut] = Math.max(outData[baseOut], inputData[baseIn + (p * numChannels)]);
                        }
                    }
                }
            }
            return result;
        } catch (Throwable th) {
            CrashGuard.report(th, TensorOps.class);
            return null;
        }
    }

    /**
     * Triple-loop product of [m, k] by [k, n] into a new [m, n] tensor. k is taken from A only, so
     * B must have k rows. For example, [2,3] by [3,4] gives [2,4], and C[1][2] sits at index 1*4+2
     * = 6.
     */
    static FontUtils matmul(FontUtils A, FontUtils B) {
        if (CrashGuard.isReported(TensorOps.class)) {
            return null;
        }
        try {
            int m = A.getDim(0);
            int k = A.getDim(1);
            int n = B.getDim(1);
            FontUtils result = new FontUtils(new int[]{m, n});
            float[] aData = A.getData();
            float[] bData = B.getData();
            float[] cData = result.getData();

            for (int i = 0; i < m; i++) {
                for (int j = 0; j < n; j++) {
                    int c = (i * n) + j;
                    cData[c] = 0.0f;
                    for (int k2 = 0; k2 < k; k2++) {
                        cData[c] = (aData[(i * k) + k2] * bData[(k2 * n) + j]) + cData[c];
                    }
                }
            }

            return result;
        } catch (Throwable th) {
            CrashGuard.report(th, TensorOps.class);
            return null;
        }
    }

    /**
     * Clamps negative values to zero in place; NaN fails the comparison and is kept.
     */
    static void relu(FontUtils tensor) {
        if (!CrashGuard.isReported(TensorOps.class)) {
            try {
                float[] data = tensor.getData();
                for (int i = 0; i < data.length; i++) {
                    if (data[i] < 0.0f) {
                        data[i] = 0.0f;
                    }
                }
            } catch (Throwable th) {
                CrashGuard.report(th, TensorOps.class);
            }
        }
    }

    /**
     * Row-wise softmax of a [batch, n] tensor, done in place so that each row sums to 1.
     * Subtracting the row maximum first keeps every exponent at or below 0, so exp cannot
     * overflow. For example, row [1, 2] has max 2, exps 0.368 and 1, sum 1.368, and becomes about
     * [0.269, 0.731].
     */
    static void softmax(FontUtils tensor) {
        if (!CrashGuard.isReported(TensorOps.class)) {
            try {
                int batch = tensor.getDim(0);
                int n = tensor.getDim(1);
                float[] data = tensor.getData();
                for (int b = 0; b < batch; b++) {
                    int offset = b * n;
                    int end = offset + n;
                    float maxVal = Float.NEGATIVE_INFINITY;
                    for (int i = offset; i < end; i++) {
                        if (data[i] > maxVal) {
                            maxVal = data[i];
                        }
                    }
                    for (int i2 = offset; i2 < end; i2++) {
                        data[i2] = (float) Math.exp((double) (data[i2] - maxVal));
                    }
                    float sum = 0.0f;
                    for (int i3 = offset; i3 < end; i3++) {
                        sum += data[i3];
                    }
                    for (int i4 = offset; i4 < end; i4++) {
                        data[i4] = data[i4] / sum;
                    }
                }
            } catch (Throwable th) {
                CrashGuard.report(th, TensorOps.class);
            }
        }
    }

    /**
     * Swaps the two axes of a [m, n] tensor into a new [n, m] tensor; element (i, j) moves from
     * index i*n+j to j*m+i.
     */
    static FontUtils transpose(FontUtils tensor) {
        if (CrashGuard.isReported(TensorOps.class)) {
            return null;
        }
        try {
            int m = tensor.getDim(0);
            int n = tensor.getDim(1);
            FontUtils result = new FontUtils(new int[]{n, m});
            float[] inData = tensor.getData();
            float[] outData = result.getData();
            for (int i = 0; i < m; i++) {
                for (int j = 0; j < n; j++) {
                    outData[(j * m) + i] = inData[(i * n) + j];
                }
            }
            return result;
        } catch (Throwable th) {
            CrashGuard.report(th, TensorOps.class);
            return null;
        }
    }

    /**
     * Reverses all three axes, turning [batch, seqLen, dim] into [dim, seqLen, batch], so element
     * (b, t, d) moves to position (d, t, b); a [2,3,4] tensor gives [4,3,2].
     */
    static FontUtils transpose3d(FontUtils tensor) {
        if (CrashGuard.isReported(TensorOps.class)) {
            return null;
        }
        try {
            int batch = tensor.getDim(0);
            int seqLen = tensor.getDim(1);
            int dim = tensor.getDim(2);
            FontUtils result = new FontUtils(new int[]{dim, seqLen, batch});
            float[] inData = tensor.getData();
            float[] outData = result.getData();
            for (int b = 0; b < batch; b++) {
                for (int t = 0; t < seqLen; t++) {
                    for (int d = 0; d < dim; d++) {
                        outData[(d * batch * seqLen) + (t * batch) + b] = inData[(b * seqLen * dim) + (t * dim) + d];
                    }
                }
            }
            return result;
        } catch (Throwable th) {
            CrashGuard.report(th, TensorOps.class);
            return null;
        }
    }
}
