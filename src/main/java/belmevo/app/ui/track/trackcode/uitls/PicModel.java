/*
 * Value object for one code image, holding the text to encode and whether to draw a QR code or a
 * Code 128 barcode; equals and hashCode use both fields, so Glide treats equal models as the same
 * image.
 */
package belmevo.app.ui.track.trackcode.uitls;

/**
 * 用途：QRCode或者code128 图片的编码参数
 */

public class PicModel  {

    private String trackNo;
    private boolean qrCode;

    public PicModel(String trackNo, boolean qrCode) {
        this.trackNo = trackNo;
        this.qrCode = qrCode;
    }

    public String getTrackNo() {
        return trackNo;
    }

    public boolean isQrCode() {
        return qrCode;
    }

    @Override
    public String toString() {
        return "PicModel{" +
                "trackNo='" + trackNo + '\'' +
                ", isQRcode=" + qrCode +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PicModel picModel = (PicModel) o;

        if (qrCode != picModel.qrCode) return false;
        return trackNo.equals(picModel.trackNo);

    }

    @Override
    public int hashCode() {
        int result = trackNo.hashCode();
        // Example: text with hash h gives 31 * h for a barcode and 31 * h + 1 for a QR code, with
        // int overflow wrapping.
        result = 31 * result + (qrCode ? 1 : 0);
        return result;
    }
}
