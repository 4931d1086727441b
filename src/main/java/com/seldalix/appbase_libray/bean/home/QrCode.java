/*
 * Wraps scanned text in a request body, setting the public qrCode field once in the constructor
 * alongside whatever BaseQuery contributes.
 */
package com.seldalix.appbase_libray.bean.home;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

/**
 * Body of the validQrCode request: the text read from a scanned QR code.
 */
public class QrCode extends BaseQuery {
    public String qrCode;

    public QrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
