/*
 * Chooses how to read the next JSON element from the lexer's peeked token: 1 and 0 read a
 * primitive with flag true or false, 6 an object, 8 an array, and anything else reports a failure.
 */
package unnamed

internal class JsonValueReader(var reader: JsonElementParser) {
    /**
     * The collector is passed only to object reading.
     */
    suspend fun read(collector: RecursionScope): JsonNode? {
        val lexer = reader.lexer as JsonTokenLexer
        val token: Byte = lexer.peekToken()
        if (token == 1.toByte()) {
            return reader.readPrimitive(true)
        } else {
            if (token == 0.toByte()) {
                return reader.readPrimitive(false)
            } else {
                if (token == 6.toByte()) {
                    return reader.readObject(collector)
                } else if (token != 8.toByte()) {
                    JsonTokenLexer.fail(lexer, "Can't begin reading element, unexpected token", 0, null, 6)
                    throw NullPointerException()
                } else {
                    return reader.readArray()
                }
            }
        }
    }
}
