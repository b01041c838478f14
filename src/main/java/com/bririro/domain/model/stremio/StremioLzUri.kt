/*
 * Builds phrases greedily. Each input char extends the current phrase w while w+c is already in
 * the dictionary; otherwise w's code is emitted, w+c gets the next code and w restarts at c. Codes
 * are written least-significant bit first into a six-bit accumulator that flushes one alphabet
 * char when full. The code width numBits grows by one each time the countdown enlargeIn reaches
 * zero. The stream ends with code 2 and zero padding.
 */
package com.bririro.domain.model.stremio

/**
 * LZW-compresses a string into characters of a URL-safe 64-character alphabet (no `/`, `=`, `#`),
 * six bits per output character.
 */
object StremioLzUri {
    /**
     * Exactly 64 chars, so any six-bit accumulator value 0..63 indexes it.
     */
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+-\$"

    fun compress(input: String): String {
        require(input.length <= 262_144)
        val data = StringBuilder()
        // Codes 0-2 are reserved, so dictionary entries start at 3.
        val dict = LinkedHashMap<String, Int>()
        val dictToCreate = mutableSetOf<String>() // chars not yet referenced in the stream
        // Two bits cover the reserved codes 0-2; enlargeIn counts emits left before the width must
        // grow.
        var numBits = 2
        var enlargeIn = 2
        var accum = 0
        var accumBits = 0
        var num = 3

        fun bit(bit: Int) {
            accum = (accum shl 1) or bit
            if (++accumBits == 6) {
                data.append(ALPHABET[accum])
                accumBits = 0
                accum = 0
            }
        }

        fun bits(value: Int, count: Int) {
            var v = value
            repeat(count) {
                bit(v and 1)
                v = v ushr 1
            }
        }

        fun emit(w: String) {
            if (w in dictToCreate) {
                // Brand-new literal: announce it with flag 0 (8-bit) or 1 (16-bit) and its char code.
                val c = w[0]
                if (c.code < 256) {
                    bits(0, numBits)
                    bits(c.code, 8)
                } else {
                    bits(1, numBits)
                    bits(c.code, 16)
                }
                dictToCreate.remove(w)
                // A new literal counts twice against enlargeIn. On the very first emit, 2 drops to
                // 1 here, then to 0 below, so enlargeIn becomes 4 and numBits becomes 3.
                if (--enlargeIn == 0) { enlargeIn = 1 shl numBits; numBits++ }
            } else {
                bits(dict.getValue(w), numBits)
            }
            if (--enlargeIn == 0) { enlargeIn = 1 shl numBits; numBits++ }
        }

        var w = ""
        for (ch in input) {
            val c = ch.toString()
            // A char gets its code when first seen but is only announced as a literal on its first
            // emit.
            if (c !in dict) { dict[c] = num++; dictToCreate += c }
            val wc = w + c
            if (wc in dict) {
                w = wc
            } else {
                emit(w)
                dict[wc] = num++
                w = c
            }
        }
        if (w.isNotEmpty()) emit(w)
        bits(2, numBits) // end-of-stream code
        // Pad with zero bits until the next character is written out.
        repeat(6 - accumBits) { bit(0) }
        return data.toString()
    }
}
