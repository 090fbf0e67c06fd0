package user.settings;

import flows.Flow;

import com.welroza.mybeautip.models.dto.OptionalTermType;

public interface OptionalTermsSource {

    Flow observeOptionalTerm(OptionalTermType type);

    /**
     * optIn carries the requested consent state; the result is a raw Flow.
     */
    Flow observeMarketingConsent(boolean optIn);

}
