// Part of the stand-in for the speech-evaluation SDK (not served): scores a recording against the
// request's reference text. There is no recogniser here: the take is split into as many equal
// slots as the reference has units (words of a sentence or paragraph, the one word, the one
// letter), and each unit is scored from how loud its slot is, frame by frame (20 ms frames,
// -50 dBFS and below counts as silence, -20 dBFS and above as fully voiced). The overall score is
// the units' mean, on the scale the request's "rank" names (100 -> 0..100).
package com.xs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Evaluation {
    private static final double SILENT_DB = -50;
    private static final double VOICED_DB = -20;
    private static final int FRAME_MS = 20;

    /**
     * Builds the result the engine hands to ResultListener.onResult: the request echoed under
     * params.request, the take's address under audioUrl, and result.overall/rank/wavetime/details
     * (plus result.index for a choice among several texts).
     */
    static JSONObject evaluate(JSONObject startCfg, WavClip take, String audioUrl) throws JSONException {
        JSONObject request = startCfg.getJSONObject("request");
        String coreType = request.optString("coreType");
        int rank = request.optInt("rank", 100);

        double[] frameScores = frameScores(take);
        List<String> units;
        int index = -1;
        if (request.has("lm")) {
            // A choice among several texts: the one whose word count is nearest the number of
            // voiced stretches in the take is taken as the one read.
            JSONArray lm = request.getJSONArray("lm");
            int bursts = voicedStretches(frameScores);
            int bestDistance = Integer.MAX_VALUE;
            units = new ArrayList<>();
            for (int i = 0; i < lm.length(); i++) {
                List<String> words = words(lm.getJSONObject(i).optString("text"));
                int distance = Math.abs(words.size() - bursts);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    index = i;
                    units = words;
                }
            }
        } else if ("en.sent.score".equals(coreType) || "en.pred.score".equals(coreType)) {
            units = words(request.optString("refText"));
        } else {
            units = new ArrayList<>();
            units.add(request.optString("refText").trim());
        }
        if (units.isEmpty()) {
            units.add("");
        }

        JSONArray details = new JSONArray();
        double sum = 0;
        int n = units.size();
        for (int i = 0; i < n; i++) {
            int from = (int) ((long) frameScores.length * i / n);
            int to = (int) ((long) frameScores.length * (i + 1) / n);
            double score = 0;
            for (int f = from; f < to; f++) {
                score += frameScores[f];
            }
            score = to > from ? score / (to - from) * rank : 0;
            sum += score;
            details.put(new JSONObject().put("char", units.get(i)).put("score", round(score)));
        }

        JSONObject result = new JSONObject()
                .put("overall", round(sum / n))
                .put("rank", rank)
                .put("wavetime", take.durationMs())
                .put("details", details);
        if (index >= 0) {
            result.put("index", index);
        }
        return new JSONObject()
                .put("params", new JSONObject().put("app", startCfg.optJSONObject("app")).put("request", request))
                .put("audioUrl", audioUrl)
                .put("result", result);
    }

    /**
     * Each 20 ms frame's loudness as a value in [0, 1].
     */
    private static double[] frameScores(WavClip take) {
        double[] samples = take.monoSamples();
        int frameLength = Math.max(1, take.sampleRate * FRAME_MS / 1000);
        int frames = (samples.length + frameLength - 1) / frameLength;
        double[] scores = new double[frames];
        for (int f = 0; f < frames; f++) {
            int from = f * frameLength;
            int to = Math.min(samples.length, from + frameLength);
            double energy = 0;
            for (int i = from; i < to; i++) {
                energy += samples[i] * samples[i];
            }
            double rms = Math.sqrt(energy / (to - from));
            double db = 20 * Math.log10(rms + 1e-9);
            scores[f] = Math.max(0, Math.min(1, (db - SILENT_DB) / (VOICED_DB - SILENT_DB)));
        }
        return scores;
    }

    private static int voicedStretches(double[] frameScores) {
        int count = 0;
        boolean voiced = false;
        for (double score : frameScores) {
            boolean now = score >= 0.5;
            if (now && !voiced) {
                count++;
            }
            voiced = now;
        }
        return count;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String token : text.trim().split("\\s+")) {
            String word = token.replaceAll("^[^\\p{L}\\p{N}']+|[^\\p{L}\\p{N}']+$", "");
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
