/*
 * Photo action with codes 0 to 3 and switch-based converters. Take (0) is the fallback for unknown
 * codes and for null.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

public enum TakePhotoOption implements IntValued {
	Take(0), Select(1), Delete(2), CameraStart(3);
	private final int value;

	TakePhotoOption(int value) {
		this.value = value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	/**
	 * Values outside 0..3 return Take; for example, fromInteger(4) returns Take.
	 */
	public static TakePhotoOption fromInteger(int value) {
		switch (value) {
		case 0:
			return Take;
		case 1:
			return Select;
		case 2:
			return Delete;
		case 3:
			return CameraStart;
		}
		return Take;
	}

	/**
	 * Take needs no case because it shares return 0 with null.
	 */
	public static int toInteger(TakePhotoOption option) {
		if (option == null) {
			return 0;
		}
		switch (option) {
		case Select:
			return 1;
		case Delete:
			return 2;
		case CameraStart:
			return 3;
		}
		return 0;

	}
}
