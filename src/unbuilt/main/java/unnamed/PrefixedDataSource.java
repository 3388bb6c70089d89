/*
 * Wraps an already-open upstream source whose stream is split into data blocks of blockSize bytes,
 * with a metadata header before each block after the first. Reads pass data through unchanged, but
 * at each block boundary the header is consumed and its non-empty metadata is written as a sample
 * to the loadable's metadata output. open and close are unsupported, so the owner must open and
 * close the upstream directly.
 */
package unnamed;

import android.net.Uri;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class PrefixedDataSource implements MediaDataSource {
    public final int blockSize;
    public int remainingInBlock;
    public final byte[] singleByte;
    public final StreamLoadable sampleWriter;
    public final MediaDataSource upstream;

    public PrefixedDataSource(MediaDataSource upstream, int i, StreamLoadable loadable) {
        this.upstream = upstream;
        ProgressionUtils.checkArgument(i > 0);
        this.blockSize = i;
        this.sampleWriter = loadable;
        this.singleByte = new byte[1];
        // Starting at a full block means the stream's first bytes are data, with no header before
        // them.
        this.remainingInBlock = i;
    }

    @Override
    public final void addTransferListener(TransferObserver observer) {
        observer.getClass();
        this.upstream.addTransferListener(observer);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final long open(DataRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws InterruptedIOException, UnsupportedEncodingException,
            HttpReadException, HttpResponseException, CacheSourceException, CacheSinkException, DataReadException,
            DataOpenException {
        int read;
        int i3 = this.remainingInBlock;
        MediaDataReader reader = this.upstream;
        // A block boundary: read the length byte and its metadata before any more data is
        // returned.
        if (i3 == 0) {
            byte[] bArr2 = this.singleByte;
            if (reader.read(bArr2, 0, 1) == -1) {
                // End of stream at the header is returned as -1, as is a short metadata read
                // below.
                return -1;
            }
            // the length byte counts metadata in blocks of 16 bytes
            int i4 = (bArr2[0] & 255) << 4;
            if (i4 != 0) {
                byte[] bArr3 = new byte[i4];
                int i5 = 0;
                int i6 = i4;
                // Loops because the upstream may return fewer bytes than requested.
                while (i6 > 0) {
                    read = reader.read(bArr3, i5, i6);
                    if (read == -1) {
                        return -1;
                    }
                    i5 += read;
                    i6 -= read;
                }
                // Trailing zero padding is dropped; for example, a length byte of 3 reads 48
                // bytes, and if the last 5 are zero then 43 bytes are emitted, while all-zero
                // metadata emits nothing.
                while (i4 > 0 && bArr3[i4 - 1] == 0) {
                    i4--;
                }
                if (i4 > 0) {
                    ParsableBytes metadata = new ParsableBytes(bArr3, i4);
                    StreamLoadable loadable = this.sampleWriter;
                    // The first metadata sample takes the seek time, and later ones take the
                    // larger of the largest queued timestamp and the seek time, so their times
                    // never go below the seek time.
                    long sampleTime = !loadable.seenMetadata ? loadable.seekTimeUs : Math.max(loadable.mediaPeriod.getLargestQueuedTimestampUs(true), loadable.seekTimeUs);
                    int length = metadata.bytesLeft();
                    SampleOutput output = loadable.metadataOutput;
                    output.getClass();
                    output.sampleData(metadata, length, 0);
                    output.sampleMetadata(sampleTime, 1, length, 0, null);
                    loadable.seenMetadata = true;
                }
            }
            // The counter is reset only after the header is handled, so a -1 return above leaves
            // it at zero and the next read tries the header again.
            this.remainingInBlock = this.blockSize;
        }
        // Reads are capped at the rest of the current block, so one call never crosses a block
        // boundary; for example, 10 bytes left and 4096 requested reads at most 10.
        int read2 = reader.read(bArr, i, Math.min(this.remainingInBlock, i2));
        if (read2 != -1) {
            this.remainingInBlock -= read2;
        }
        return read2;
    }
}
