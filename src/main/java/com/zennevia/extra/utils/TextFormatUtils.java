/*
 * Static string helpers for building URLs, display labels, analytics slugs and link-styled text.
 * Many methods treat null and empty alike and fall back to null, "", "-" or "empty_value" instead
 * of throwing. Slugs pass through stripDiacritics, then removal of tags and entities, then
 * removeInvalidChars, then lowercasing with spaces turned into underscores. Links take two steps.
 * extractLinkTags strips <KEY>…</KEY> markers and collects the enclosed texts. linkifyText then
 * finds each text in the stripped string and attaches its ClickableSpan plus an underline.
 */
package com.zennevia.extra.utils;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;

import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model3.CountryList;
import app.model3.PolicyItem;

@SuppressWarnings( "WeakerAccess" )
public class TextFormatUtils
{
    private static final Logger logger = LoggerFactory.getLogger( TextFormatUtils.class );

    private TextFormatUtils()
    {
    }


    /**
     * Start and end offsets of one link in the tag-stripped text, paired with the span linkifyText
     * attaches there.
     */
    public static class ClickableRange
    {
        final int start, end;
        final ClickableSpan span;


        ClickableRange( int start, int end, ClickableSpan span )
        {
            this.start = start;
            this.end = end;
            this.span = span;
        }
    }
    
    
    public static String appendQuery( String url, String query )
    {
        String result;
        
        if( TextUtils.isEmpty( url ) )
        {
            result = null;
        }
        else if( TextUtils.isEmpty( query ) )
        {
            result = url;
        }
        else
        {
            String currentQuery = Uri.parse( url ).getQuery();
            
            if( currentQuery != null )
            {
                result = String.valueOf( TextUtils.concat( url, "&", query ) );
            }
            else
            {
                result = String.valueOf( TextUtils.concat( url, "?", query ) );
            }
        }
        
        return result;
    }
    
    
    /**
     * Turns each literal backslash followed by n into a real newline; null stays null.
     */
    public static String unescapeNewlines( String url )
    {
        return url == null ? null : url.replace( "\\n", "\n" );
    }

    
    /**
     * Joins the non-empty texts with "-", so ("A", "", "B") gives "A-B". No input gives "". A
     * single element is returned through String.valueOf, so a lone null gives "null".
     */
    public static String joinWithDash( CharSequence... texts )
    {
        String result;
        
        if( null == texts || 0 == texts.length )
        {
            result = "";
        }
        else if( 1 == texts.length )
        {
            result = String.valueOf( texts[ 0 ] );
        }
        else
        {
            boolean isFormatted = false;
            
            // Detect if there are any Spanned objects in the text
            for( int detectFormatttingIdx = 0; detectFormatttingIdx < texts.length; detectFormatttingIdx++ )
            {
                if( texts[ detectFormatttingIdx ] instanceof Spanned )
                {
                    isFormatted = true;
                    break;
                }
            }
            
            // Concatenate the plain text
            StringBuilder joinedSpan = new StringBuilder();
            for( int jointTextIdx = 0; jointTextIdx < texts.length; jointTextIdx++ )
            {
                if( !TextUtils.isEmpty( texts[ jointTextIdx ] ) )
                {
                    // Every non-empty text after the first one kept is replaced in the caller's
                    // varargs array by a "-"-prefixed String. The array is therefore modified, and
                    // that element no longer carries spans.
                    if( joinedSpan.length() != 0 )
                    {
                        texts[ jointTextIdx ] = "-" + texts[ jointTextIdx ];
                    }
                    
                    joinedSpan.append( texts[ jointTextIdx ] );
                }
            }
            
            if( !isFormatted )
            {
                result = String.valueOf( joinedSpan );
            }
            else
            {
                // Map the formatting from the Spanned objects to the joint format
                SpannableString formatted = new SpannableString( joinedSpan );
                
                // copyOffset advances by each element's current length, which for rewritten
                // elements already includes the dash, so copied spans land at their element's
                // position in the joined text.
                for( int copyFormatIdx = 0, copyOffset = 0; copyFormatIdx < texts.length; copyOffset += texts[ copyFormatIdx ] == null ? 0 : texts[ copyFormatIdx ].length(), copyFormatIdx++ )
                {
                    if( !TextUtils.isEmpty( texts[ copyFormatIdx ] ) )
                    {
                        int spanLength = texts[ copyFormatIdx ].length();
                        if( texts[ copyFormatIdx ] instanceof Spanned )
                        {
                            TextUtils.copySpansFrom( (Spanned) texts[ copyFormatIdx ], 0, spanLength, Object.class, formatted, copyOffset );
                        }
                    }
                }
                
                // String.valueOf keeps only the characters, so the method returns plain text in
                // both branches.
                result = String.valueOf( new SpannedString( formatted ) );
            }
        }
        
        return result;
    }
    
    
    /**
     * Joins content and extra with one space when both are non-empty, otherwise returns whichever
     * is non-empty; ("Mario", null) gives "Mario" and two empty inputs give "-".
     */
    public static String joinWithSpace( String content, String extra )
    {
        StringBuilder sb = new StringBuilder();
        
        boolean isExtraEmpty = TextUtils.isEmpty( extra );
        
        if( !TextUtils.isEmpty( content ) )
        {
            sb.append( content );
            if( !isExtraEmpty )
            {
                sb.append( " " );
            }
        }
        if( !isExtraEmpty )
        {
            sb.append( extra );
        }
        
        if( sb.length() == 0 ) { sb.append( "-" ); }
        
        return String.valueOf( sb );
    }


    /**
     * Same rules as joinWithSpace: ("Casa", "Base") gives "Casa Base", and two empty inputs give
     * "-".
     */
    public static String joinWithSpaceOrDash( String content, String extra )
    {
        StringBuilder sb = new StringBuilder();

        boolean isExtraEmpty = TextUtils.isEmpty( extra );

        if( !TextUtils.isEmpty( content ) )
        {
            sb.append( content );
            if( !isExtraEmpty )
            {
                sb.append( " " );
            }
        }
        if( !isExtraEmpty )
        {
            sb.append( extra );
        }

        if( sb.length() == 0 ) { sb.append( "-" ); }

        return String.valueOf( sb );
    }

    
    /**
     * Extracts the tagged links (<TAG>texttobehighlighted</TAG>) and returns the text without the tags
     */
    public static String extractLinkTags( Map<String, ClickableSpan> linkSpans, String processedText, List<String> outExtractedTextToHighlight,
            List<ClickableSpan> outSpans )
    {
        String currentPart = processedText;
        
        if( null != linkSpans && linkSpans.size() > 0 )
        {
            // Keys are processed in the map's iteration order, each against the text already
            // stripped of the earlier keys' tags.
            for( String linkKey : linkSpans.keySet() )
            {
                ClickableSpan linkSpan = linkSpans.get( linkKey );
                
                // Pair of replaceable tokens
                String openTag = "<" + linkKey + ">";
                String closeTag = "</" + linkKey + ">";
                
                // Extract the text between the open/close tokens
                int extractStart = currentPart.indexOf( openTag );
                int extractEnd = currentPart.indexOf( closeTag );
                if( extractStart > -1 && extractEnd > -1 )
                {
                    // For "Read <a>terms</a> now" and key "a" this collects "terms" and leaves
                    // "Read terms now". An empty enclosed text adds no entry, so the two output
                    // lists stay the same length.
                    String toHighlight = currentPart.substring( extractStart + openTag.length(), extractEnd );
                    if( !TextUtils.isEmpty( toHighlight ) )
                    {
                        outExtractedTextToHighlight.add( toHighlight );
                        outSpans.add( linkSpan );
                    }
                    
                    String noTagsPart = currentPart.replace( openTag, "" );
                    currentPart = noTagsPart.replace( closeTag, "" );
                }
            }
        }
        
        return currentPart;
    }
    
    
    /**
     * Returns the provided value as is, or "empty_value" if empty,
     * with an optional param to convert it to a slug
     */
    public static String valueOrEmptyPlaceholder( String value, boolean convertToSlug )
    {
        String result;
        if( !TextUtils.isEmpty( value ) )
        {
            result = convertToSlug ? toSlug( value ) : value;
            
            // A non-empty value can still slug to empty: "!!!" loses every character, so that case
            // also falls back to "empty_value".
            if( TextUtils.isEmpty( result ) )
            {
                result = "empty_value";
            }
        }
        else
        {
            result = "empty_value";
        }
        
        return result;
    }
    
    
    /**
     * Returns the provided value as is, or "empty_value" if empty, with an optional param to convert it to a slug
     */
    public static String valueOrEmptyPlaceholderAlt( String value, boolean convertToSlug )
    {
        // Same logic as valueOrEmptyPlaceholder, so both give identical results for the same
        // input.
        String result;
        if( !TextUtils.isEmpty( value ) )
        {
            result = convertToSlug ? toSlug( value ) : value;

            if( TextUtils.isEmpty( result ) )
            {
                result = "empty_value";
            }
        }
        else
        {
            result = "empty_value";
        }

        return result;
    }
    
    
    /**
     * Generates a description for a Country, using the available name/code
     */
    public static String describeItem( CountryList.Country countryItem )
    {
        String result;
        if( null == countryItem )
        {
            result = "";
        }
        else
        {
            StringBuilder sb = new StringBuilder();
            
            String name = countryItem.getCountryName();
            if( !TextUtils.isEmpty( name ) )
            {
                sb.append( name );
            }
            
            String code = countryItem.getCountryCode();
            if( !TextUtils.isEmpty( code ) )
            {
                // The code goes in front, with " - " only when a name is present. Code "IT" and
                // name "Italia" give "IT - Italia", a code alone gives "IT", a name alone gives
                // "Italia", and neither gives "".
                if( sb.length() > 0 )
                {
                    sb.insert( 0, " - " );
                }
                sb.insert( 0, code );
            }
            
            result = String.valueOf( sb );
        }
        
        return result;
    }


    /**
     * Fills the email_privacy_new format string; the document URL is the documents base URL plus a
     * fixed PDF name.
     */
    public static String buildPrivacyEmailHtml( String cabinMail, String policyNumber, String userName, List<PolicyItem> policies )
    {
        String result;

        String legalUrl = MainApplication.getInstance().getString( R.string.documents_base_url ) + "PrivacyIndustrialeAPP.pdf";
        String email_privacy = MainApplication.getInstance().getString( R.string.email_privacy );
        StringBuilder coverageBuilder = new StringBuilder( "" );

        if( !CollectionUtils.isEmpty( policies ) )
        {
            int policiesSize = policies.size();
            for( int i = 0; i < policiesSize; i++ )
            {
                PolicyItem curr = policies.get( i );

                // Each policy becomes one line of label and coverage joined by a space and ended
                // by an HTML line break; a policy with neither gives "-<br/>".
                coverageBuilder.append( TextFormatUtils.joinWithSpaceOrDash( curr.getLabel(),  curr.getCoverage() ) ).append("<br/>");
            }
        }

        // The format resource must take its arguments in this order: user name, coverage lines,
        // privacy address, policy number, cabin mail, legal URL.
        result = String.format( MainApplication.getInstance().getString(R.string.email_privacy_new), userName, coverageBuilder, email_privacy, policyNumber, cabinMail, legalUrl );
        return result;
    }
    
    
    /**
     * Converts the text to a lowercase slug: strips diacritics, tags and entities,
     * removes invalid chars and replaces spaces with "_"
     */
    public static String toSlug( String name )
    {
        String result = null;
        if( null != name )
        {
            result = stripDiacritics( name );
            if( null != result )
            {
                // Tags such as <b> and entities such as &amp; are removed before the character
                // filter, otherwise their letters would survive into the slug.
                result = removeInvalidChars( result.replaceAll( "<[^>]*>", "" ).replaceAll( "&[^;]*;", "" ) );
                if( null != result )
                {
                    result = result.replaceAll( "\n", "" );
                    // "Caffè & Tè" becomes "Caffe & Te", then "Caffe  Te" after the filter, and
                    // finally "caffe__te", since each space turns into its own underscore.
                    result = result.replaceAll( " ", "_" ).toLowerCase();
                }
            }
        }

        return result;
    }


    /**
     * Maps a backend product type to a lowercase key. MOTOR maps to "auto", matching is
     * case-sensitive, and null or any unlisted type gives "".
     */
    public static String productTypeToKey( String productType )
    {
        if( null == productType ) { return ""; }

        String productKey = "";

        switch( productType )
        {
            case "SALUTE":
                productKey = "salute";
                break;
            case "MOTOR":
                productKey = "auto";
                break;
            case "CASA":
                productKey = "casa";
                break;
            case "INVESTIMENTO":
                productKey = "investimento";
                break;
            case "IMPRESA":
                productKey = "impresa";
                break;
        }

        return productKey;
    }


    /**
     * Returns the last path segment of the url, without query and fragment
     */
    public static String fileNameFromUrl( String url )
    {
        if( url == null )
        {
            return "";
        }

        try
        {
            URL u = new URL( url );
            if( u.getHost().length() > 0 && url.endsWith( u.getHost() ) )
            {
                return "";
            }
        }
        catch( MalformedURLException e )
        {
            return "";
        }

        // The query cut uses the first "?" and the fragment cut the last "#"; whichever comes
        // earlier ends the name.
        int qmarkIndex = url.indexOf( '?' );
        int poundIndex = url.lastIndexOf( '#' );

        // determine where to cut
        int endCutIndex = Math.min( qmarkIndex == -1 ? url.length() : qmarkIndex, poundIndex == -1 ? url.length() : poundIndex );

        // only a slash before the query or fragment starts the file name
        int slashIndex = url.lastIndexOf( '/', endCutIndex - 1 ) + 1;

        return url.substring( slashIndex, endCutIndex );
    }

    // Agency Codes

    public static String replaceAgencyCode( String value, long userAgencyCode, long departmentCode )
    {
        // Replaces every #codAgenzia# marker with the agency and department codes joined by "-",
        // so 1234 and 5 give "1234-5". Null or empty input returns null.
        if( !TextUtils.isEmpty( value ) )
        {
            if( value.contains( "#codAgenzia#" ) )
            {
                value = value.replace( "#codAgenzia#", userAgencyCode + "-" + departmentCode );
            }
        }
        else
        {
            value = null;
        }

        return value;
    }


    // Replace Params

    public static String replacePlaceholders( String input, Location location, String email, String fnolParam1 )
    {
        // Null or empty input returns null. Without a location, #lat# and #lon# become empty
        // strings, while an empty fnolParam1 leaves its marker in place.
        if( !TextUtils.isEmpty( input ) )
        {
            if( input.contains( "#lat#" ) )
            {
                input = input.replace( "#lat#", location != null ? String.valueOf( location.getLatitude() ) : "" );
            }

            if( input.contains( "#lon#" ) )
            {
                input = input.replace( "#lon#", location != null ? String.valueOf( location.getLongitude() ) : "" );
            }

            if( !TextUtils.isEmpty( fnolParam1 ) && input.contains( "#fnolParam1#" ) )
            {
                input = input.replace( "#fnolParam1#", fnolParam1 );
            }

            if( input.contains( "#email#" ) )
            {
                // The e-mail is encrypted before insertion; an empty e-mail or a failed encryption
                // replaces the marker with an empty string.
                String encryptedEmail = "";

                if( !TextUtils.isEmpty( email ) )
                {
                    try
                    {
                        encryptedEmail = AesEncryptor.encryptWith( new AesEncryptor( 2 ), email );
                    }
                    catch( AesEncryptor.CipherException e )
                    {
                        TextFormatUtils.logger.error( "Could not encrypt mail ", e );
                    }
                }

                input = input.replace( "#email#", encryptedEmail );
            }
        }
        else
        {
            input = null;
        }

        return input;
    }
    
    
    /**
     * A null context, an empty name or a name with no matching string resource gives null.
     */
    public static String getStringResourceByName( Context ctx, String resName )
    {
        String result = null;

        if( ctx != null && !TextUtils.isEmpty( resName ) )
        {
            String packageName = MainApplication.getInstance().getPackageName();
            
            if( !TextUtils.isEmpty( packageName ) )
            {
                // getIdentifier returns 0 when nothing matches. getString then throws, and the
                // catch turns that into null.
                int resId = ctx.getResources().getIdentifier( resName, "string", packageName );

                try
                {
                    result = MainApplication.getInstance().getString( resId );
                }
                catch( Exception e )
                {
                    result = null;
                }
            }
        }

        return result;
    }


    /**
     * Empty text comes back unchanged; otherwise the returned string has its link tags removed and
     * each tagged part clickable and underlined.
     */
    public static SpannableString linkifyText( Map<String, ClickableSpan> mapper, String text )
    {
        SpannableString ss = new SpannableString( text );
        if( text != null && text.length() > 0 )
        {
            List<ClickableRange> spans = new ArrayList<>();
            List<String> spanNames = new ArrayList<>();
            List<ClickableSpan> spanRenders = new ArrayList<>();

            // Remove the link tags and collect the texts to highlight
            String current = TextFormatUtils.extractLinkTags( mapper, text, spanNames, spanRenders );

            for( int idx = 0; idx < spanNames.size(); idx++ )
            {
                String name = spanNames.get( idx );
                ClickableSpan span = spanRenders.get( idx );

                // Each highlighted text is located by its first occurrence in the stripped string,
                // so if the same words appear earlier outside the tags the span lands there.
                int start = current.indexOf( name );
                int end = start + name.length();

                spans.add( new ClickableRange( start, end, span ) );
            }

            ss = new SpannableString( current );
            for( int idxSpan = 0; idxSpan < spans.size(); idxSpan++ )
            {
                ClickableRange range = spans.get( idxSpan );
                // render the link
                ss.setSpan( range.span, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                // underline it
                ss.setSpan( new UnderlineSpan(), range.start, range.end, 0 );
            }
        }
        return ss;
    }


    // URI
    /**
     * Encodes the string using the UTF-8 encoding
     */
    public static String urlEncode( String text )
    {
        // Encodes non-empty text as UTF-8 with spaces becoming "+"; null, empty input or an
        // encoding failure returns the input unchanged.
        if( !TextUtils.isEmpty( text ) )
        {
            try
            {
                text = URLEncoder.encode( text, "utf-8" );
            }
            catch( Exception e )
            {
                TextFormatUtils.logger.error( "Error in urlEncode", e );
            }
        }

        return text;
    }


    /**
     * Turns "+" into a space and %XX sequences into UTF-8 characters. Malformed escapes are caught
     * and logged, and the input comes back unchanged.
     */
    public static String urlDecode( String text )
    {
        if( !TextUtils.isEmpty( text ) )
        {
            try
            {
                text = URLDecoder.decode( text, "UTF-8" );
            }
            catch( Exception e )
            {
                TextFormatUtils.logger.error( "Error in urlEncode", e );
            }
        }
        return text;
    }


    // Formatting
    public static String stripDiacritics( String text )
    {
        // Empty input returns null, not "". NFD splits accented letters into a base letter plus
        // combining marks, which the regex removes, so "è" becomes "e".
        if( TextUtils.isEmpty( text ) ) { return null; }
        text = Normalizer.normalize( text, Normalizer.Form.NFD );
        text = text.replaceAll( "[\\p{InCombiningDiacriticalMarks}]", "" );
        return text;
    }


    /**
     * Takes an html, meant to be rendered, and converts it into a plain text
     */
    public static String htmlToPlainText( String htmlText )
    {
        // fromHtml renders tags and decodes one level of entities. The regex passes below
        // therefore only meet markup that was escaped in the source, such as "&lt;b&gt;" now
        // reading "<b>".
        String text = Html.fromHtml( htmlText ).toString();
        text = text.replaceAll( "<(.*?)\\>", " " );//Removes all items in brackets
        text = text.replaceAll( "<(.*?)\\\n", " " );
        text = text.replaceFirst( "(.*?)\\>", " " );//Removes everything up to the first remaining closing bracket
        // fromHtml has already decoded one level of entities, so only double-escaped ones remain
        // here. "&amp;" becomes a space, not "&".
        text = text.replaceAll( "&nbsp;", " " );
        text = text.replaceAll( "&amp;", " " );
        return text;
    }


    public static String removeInvalidChars( String raw )
    {
        if( !TextUtils.isEmpty( raw ) )
        {
            // Keeps only ASCII letters, digits, underscore, hyphen and whitespace; null or empty
            // input gives null, while input with no allowed characters gives "".
            return raw.replaceAll( "[^A-Za-z0-9_\\-\\s]", "" );
        }
        else
        {
            return null;
        }
    }

    public static SpannableString underlineText( String text )
    {
        SpannableString result;

        // Empty or null text gives an empty SpannableString, so callers always receive a non-null
        // value.
        if( TextUtils.isEmpty( text ) )
        {
            result = new SpannableString( "" );
        }
        else
        {
            result = new SpannableString( text );
            result.setSpan( new UnderlineSpan(), 0, result.length(), 0 );
        }

        return result;
    }


    // Email
    public static boolean isValidEmail( String target )
    {
        boolean res = !TextUtils.isEmpty( target ) && target.toLowerCase().matches( "^[_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(\\.[a-zA-Z]{2,})$" );

        return res;
    }
}
