/*
 * Expands an input mask into a string: MaskTokenizer reads the mask one character at a time into
 * MaskToken values, and mask copies literal characters and swaps each placeholder type for its
 * replacement from the constructor's map. The characters '#', '$', 'A', 'a' and '*' are
 * placeholders, a backslash escapes one of those or itself, and any other character is literal.
 * Tokens are shared instances taken from MaskToken's static caches.
 */
package im.bato.bot.adapter.view;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class MaskFormatter {
	private final Map<TokenType, String> replacements;

	public MaskFormatter(final Map<TokenType, String> map) {
		// CHARACTER is rejected because mask always emits a literal token's own character and
		// never looks it up in the map.
		if (map.containsKey(TokenType.CHARACTER)) {
			throw new IllegalArgumentException("map should not contain TokenType.CHARACTER");
		}
		this.replacements = map;
	}

	/**
	 * Example: map {NUMERIC: "0"} and mask #-\#a give NUMERIC, '-', escaped '#', ALPHABETIC, so
	 * the result is "0-#"; ALPHABETIC has no entry and adds nothing.
	 */
	public String mask(final String mask) {
		final MaskTokenizer maskTokenizer = new MaskTokenizer(mask);
		final StringBuilder builder = new StringBuilder();
		while (true) {
			final MaskToken token = maskTokenizer.nextToken();
			// null marks the end of the mask, including a lone backslash at the very end.
			if (token == null) {
				break;
			}
			final TokenType type = token.getType();
			if (type == TokenType.CHARACTER) {
				builder.append(token.getCharacter());
			} else if (this.replacements.containsKey(type)) {
				builder.append(this.replacements.get(type));
			}
		}
		return builder.toString();
	}

	public enum TokenType {
		NUMERIC, ALPHABETIC, ALPHABETIC_UPPERCASE, ALPHANUMERIC, ANYTHING, CHARACTER;
	}

	public static final class MaskTokenizer {
		private final String mask;
		private int position;

		public MaskTokenizer(final String mask) {
			this.position = 0;
			if (mask == null) {
				throw new IllegalArgumentException("mask");
			}
			this.mask = mask;
		}

		public MaskToken nextToken() {
			final Character readChar = this.readChar();
			if (readChar == null) {
				return null;
			}
			switch ((char)readChar) {
				case '#': {
					return MaskToken.ofType(TokenType.NUMERIC);
				}
				case '$': {
					return MaskToken.ofType(TokenType.ALPHANUMERIC);
				}
				case 'A': {
					return MaskToken.ofType(TokenType.ALPHABETIC_UPPERCASE);
				}
				case 'a': {
					return MaskToken.ofType(TokenType.ALPHABETIC);
				}
				// An escape needs a following character: a backslash at the end yields null, which
				// ends the mask there, and any escaped character other than the six below throws.
				case '\\': {
					final Character readChar2 = this.readChar();
					if (readChar2 == null) {
						return null;
					}
					switch ((char)readChar2) {
						case '*': {
							return MaskToken.ofCharacter('*');
						}
						case '#': {
							return MaskToken.ofCharacter('#');
						}
						case '$': {
							return MaskToken.ofCharacter('$');
						}
						case 'A': {
							return MaskToken.ofCharacter('A');
						}
						case 'a': {
							return MaskToken.ofCharacter('a');
						}
						case '\\': {
							return MaskToken.ofCharacter('\\');
						}
						default: {
							// position has already moved past the escaped character, so position -
							// 1 is its index; for mask x\q that is 2.
							throw new IllegalStateException("Wrong token at index " + (this.position - 1));
						}
					}
				}
				case '*': {
					return MaskToken.ofType(TokenType.ANYTHING);
				}
				default: {
					return MaskToken.ofCharacter(readChar);
				}
			}
		}

		/**
		 * Returns the next character and advances position by one, or null once position reaches
		 * the mask length.
		 */
		private Character readChar() {
			if (this.position < this.mask.length()) {
				return this.mask.charAt(this.position++);
			}
			return null;
		}
	}

	public static final class MaskToken {
		private static final Map<TokenType, MaskToken> TYPE_CACHE;
		private static final Map<Character, MaskToken> CHARACTER_CACHE;
		private final TokenType type;
		private final Character character;

		/**
		 * Creates each type's token on first request and returns that same instance afterwards;
		 * ofCharacter does the same per character.
		 */
		public static final MaskToken ofType(final TokenType tokenType) {
			if (!MaskToken.TYPE_CACHE.containsKey(tokenType)) {
				MaskToken.TYPE_CACHE.put(tokenType, new MaskToken(tokenType, null));
			}
			return MaskToken.TYPE_CACHE.get(tokenType);
		}

		public static final MaskToken ofCharacter(final Character c) {
			if (!MaskToken.CHARACTER_CACHE.containsKey(c)) {
				MaskToken.CHARACTER_CACHE.put(c, new MaskToken(TokenType.CHARACTER, c));
			}
			return MaskToken.CHARACTER_CACHE.get(c);
		}

		public MaskToken(final TokenType type, final Character character) {
			if (type == null) {
				throw new IllegalArgumentException("type");
			}
			// Only CHARACTER tokens need a character; tokens of other types keep it null.
			if (type == TokenType.CHARACTER && character == null) {
				throw new IllegalArgumentException("character");
			}
			this.type = type;
			this.character = character;
		}

		public TokenType getType() {
			return this.type;
		}

		public Character getCharacter() {
			return this.character;
		}

		static {
			TYPE_CACHE = new EnumMap<TokenType, MaskToken>(TokenType.class);
			CHARACTER_CACHE = new HashMap<Character, MaskToken>();
		}
	}
}
