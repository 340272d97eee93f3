/*
 * Wraps an f built around an Android LocaleList. It parses comma-separated language tags and
 * delegates equals, hashCode and toString to the wrapped value.
 */
package util;

import D.d_2;
import D.f;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleTagList {
	public static final LocaleTagList EMPTY = new LocaleTagList(new f(new LocaleList(new Locale[0])));
	public final f impl;

	public LocaleTagList(f list) {
		impl = list;
	}

	public static LocaleTagList fromLanguageTags(String tags) {
		// Null or empty input returns the shared EMPTY instance.
		if (tags == null || tags.isEmpty()) {
			return EMPTY;
		}
		// A limit of -1 keeps empty pieces, so "en,,fr" yields three tags, the middle one empty.
		String[] tagList = tags.split(",", -1);
		Locale[] locales = new Locale[tagList.length];
		for (int i = 0; i < locales.length; i++) {
			String tag = tagList[i];
			// the value read here is not used
			int ignored = d_2.a;
			locales[i] = Locale.forLanguageTag(tag);
		}
		return new LocaleTagList(new f(new LocaleList(locales)));
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof LocaleTagList) {
			LocaleTagList compat = (LocaleTagList)obj;
			if (impl.equals(compat.impl)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// equals uses impl.equals while hashCode uses impl.a, so the two stay consistent only if f
		// keeps them consistent.
		return impl.a.hashCode();
	}

	@Override
	public String toString() {
		return impl.a.toString();
	}
}
