/*
 * Abstract digest base that collects input bytes into 4-byte words and hands each full word to
 * processWord, counting every byte fed in. Callers feed data with processByte or update, then call
 * finish, which appends a 0x80 byte and zero padding to the next word boundary, passes the
 * original bit length to processLength, and calls processBlock. reset clears the count and the
 * partial word for reuse.
 */
package wallet.gem.com.gem.eos.serial;

public abstract class GeneralDigest
{
    private byte[]  xBuf;
    private int     xBufOff;

    private long    byteCount;

    /**
     * Standard constructor
     */
    protected GeneralDigest()
    {
        xBuf = new byte[4];
        xBufOff = 0;
    }

    public void processByte(byte in)
    {
        // A word is processed as soon as its fourth byte arrives, so xBufOff is always 0–3 between
        // calls.
        xBuf[xBufOff++] = in;

        if (xBufOff == xBuf.length)
        {
            processWord(xBuf, 0);
            xBufOff = 0;
        }

        byteCount++;
    }

    public void reset()
    {
        byteCount = 0;

        xBufOff = 0;
        for ( int i = 0; i < xBuf.length; i++ ) {
            xBuf[i] = 0;
        }
    }


    public void update(byte[] in, int inOff, int len)
    {
        //
        // fill the current word
        //
        while ((xBufOff != 0) && (len > 0))
        {
            processByte(in[inOff]);

            inOff++;
            len--;
        }

        //
        // process whole words.
        //
        while (len > xBuf.length)
        {
            processWord(in, inOff);

            inOff += xBuf.length;
            len -= xBuf.length;
            byteCount += xBuf.length;
        }

        //
        // load in the remainder.
        //
        while (len > 0)
        {
            processByte(in[inOff]);

            inOff++;
            len--;
        }
    }

    protected abstract void processWord(byte[] in, int inOff);

    public void finish()
    {
        // The length is captured before padding, since the pad bytes below also pass through
        // processByte and increase byteCount. Example: 5 input bytes give bitLength 40.
        long    bitLength = (byteCount << 3);

        //
        // add the pad bytes.
        //
        processByte((byte)128);

        // Zeros are added until the word fills; after 5 bytes, 0x80 sits at offset 1 and two zeros
        // complete the word.
        while (xBufOff != 0)
        {
            processByte((byte)0);
        }

        processLength(bitLength);

        processBlock();
    }

    protected abstract void processLength(long bitLength);

    protected abstract void processBlock();
}
